/*
 * Loads saved search history once, at construction, into an in-memory list sorted by search count,
 * lowest first.
 */
package com.solrirex.totalsearch.data;

import android.content.Context;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

public class AppDatabase
{
	private Context context;

	public AppDatabase(Context appContext)
	{
		context = appContext;
		histories = new ArrayList<SearchHistory>();
		loadHistories();
	}

	private ArrayList<SearchHistory> histories;

	private void loadHistories()
	{
		List<SearchHistory> newHistories = new Select().from(SearchHistory.class).orderBy("search_count").execute();
		if (newHistories != null && newHistories.size() > 0)
		{
			histories.addAll(newHistories);
		}
	}

	public ArrayList<SearchHistory> getHistories()
	{
		// Returns the live list, not a copy.
		return histories;
	}

	public void clearHistories()
	{
		// Deletes every history row but leaves the already loaded list as it was.
		new Delete().from(SearchHistory.class).execute();
	}
}

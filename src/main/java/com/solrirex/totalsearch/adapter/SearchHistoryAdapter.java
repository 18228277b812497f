/*
 * Binds SearchHistory records to list rows that show only each record's keyword. Rows are reused
 * through a SearchHistoryViewHolder stored as the row's tag, and a null list counts as empty.
 */
package com.solrirex.totalsearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrirex.totalsearch.R;
import com.solrirex.totalsearch.data.SearchHistory;

import java.util.ArrayList;

public class SearchHistoryAdapter extends BaseAdapter {

	private ArrayList<SearchHistory> items;
	private Context context;
	private LayoutInflater inflater;
	
	public SearchHistoryAdapter(Context context, ArrayList<SearchHistory> items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return items!=null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items!=null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchHistoryViewHolder holder = null;
		
		// Only a new row is inflated and searched for its text view; a recycled row takes its
		// holder from the tag.
		if (convertView==null) {
			holder = new SearchHistoryViewHolder(this);
			convertView = inflater.inflate(R.layout.search_history_list_cell, null);
			holder.text = (TextView)convertView.findViewById(R.id.search_history_list_cell_content);
			
			convertView.setTag(holder);
			
		} else {
			holder = (SearchHistoryViewHolder) convertView.getTag();
		}
		
		SearchHistory sh = items.get(position);
		// The text is set on every call, so a reused row shows the keyword of its current
		// position.
		holder.text.setText(sh.keyword);
		
		return convertView;
	}

}

/*
 * Supplies one SearchResultFragment per engine, built from the page index and the engine's url
 * format filled with the keyword. It also gives the indicator an icon for each page. An
 * out-of-range index or a null engine yields a null page and icon 0.
 */
package com.solrirex.totalsearch.adapter;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.viewpagerindicator.IconPagerAdapter;
import com.solrirex.totalsearch.Fragment.SearchResultFragment;
import com.solrirex.totalsearch.data.SearchEngine;
import com.solrirex.totalsearch.data.SearchEngines;

import java.util.ArrayList;

public class SearchResultPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

	private ArrayList<SearchEngine> engines;
	private String keyword;
	
	public SearchResultPagerAdapter(FragmentManager fm, String keyword, ArrayList<SearchEngine> engines) {
		super(fm);
		this.keyword = keyword;
		this.engines = engines;
	}

	@Override
	public Fragment getItem(int position) {
		if (position >= engines.size()) {
			return null;
		}
		
		SearchEngine se = engines.get(position);
		if (se==null) return null;
		
		// url is a format pattern. For example, "q=%s" with keyword "cat & dog" gives
		// "q=cat%20%26%20dog"; the keyword goes in URL-encoded.
		return SearchResultFragment.newInstance(position, String.format(se.url, Uri.encode(keyword)));
	}

	@Override
	public int getCount() {
		return engines.size();
	}

	@Override
	public int getIconResId(int index) {
		if (index >= engines.size()) {
			return 0;
		}
		
		SearchEngine se = engines.get(index);
		if (se==null) return 0;
		
		// The indicator uses the hot icon variant for the engine's icon index, not the one the
		// engine list shows.
		return SearchEngines.getHotIconResource(se.imageRes);
	}

}

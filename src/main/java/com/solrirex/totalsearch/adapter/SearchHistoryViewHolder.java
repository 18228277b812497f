/*
 * Caches the keyword text view of one history row so getView can reuse it.
 */
package com.solrirex.totalsearch.adapter;

import android.widget.TextView;

class SearchHistoryViewHolder {

	final SearchHistoryAdapter  adapter;
	
	public TextView text;
	
	SearchHistoryViewHolder(SearchHistoryAdapter adapter) {
		this.adapter = adapter;
	}
}

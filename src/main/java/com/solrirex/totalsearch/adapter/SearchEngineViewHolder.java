/*
 * Caches the four child views of one engine row, so getView can rebind a reused row without
 * looking them up again.
 */
package com.solrirex.totalsearch.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SearchEngineViewHolder {

	final SearchEngineAdapter  adapter;
	
	public ImageView           checkBox;
	public ImageView           icon;
	public TextView            name;
	public TextView            content;
	
	SearchEngineViewHolder(SearchEngineAdapter adapter) {
		this.adapter = adapter;
	}
}

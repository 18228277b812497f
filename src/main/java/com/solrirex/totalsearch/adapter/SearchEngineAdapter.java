/*
 * Binds a list of SearchEngine objects to rows that show a check image, an icon, a name and a
 * default label. Each row is inflated once and then reused, with its child views cached in a
 * SearchEngineViewHolder kept as the row's tag. The adapter keeps the list it is given, so changes
 * to those engines appear after notifyDataSetChanged.
 */
package com.solrirex.totalsearch.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrirex.totalsearch.R;
import com.solrirex.totalsearch.data.SearchEngine;
import com.solrirex.totalsearch.data.SearchEngines;

import java.util.ArrayList;

public class SearchEngineAdapter extends BaseAdapter {

	private ArrayList<SearchEngine> engines;
	private Context context;
	private LayoutInflater inflater;
	
	public SearchEngineAdapter(Context context, ArrayList<SearchEngine> engines) {
		this.context = context;
		this.engines = engines;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// A null list is shown as an empty one.
		return engines!=null ? engines.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return engines!=null ? engines.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Item ids are simply the positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchEngineViewHolder holder = null;
		Resources r = context.getResources();
		
		// A null convertView means there is no row to reuse, so one is inflated and its child
		// views are looked up once.
		if (convertView==null) {
			holder = new SearchEngineViewHolder(this);
			convertView = inflater.inflate(R.layout.search_engine_list_cell, null);
			holder.checkBox = (ImageView)convertView.findViewById(R.id.search_engine_list_cell_checkbox);
			holder.icon = (ImageView)convertView.findViewById(R.id.search_engine_list_cell_image);
			holder.name = (TextView)convertView.findViewById(R.id.search_engine_list_cell_text);
			holder.content = (TextView)convertView.findViewById(R.id.search_engine_list_cell_content);
			
			convertView.setTag(holder);
			
		} else {
			holder = (SearchEngineViewHolder) convertView.getTag();
		}
		
		SearchEngine engine = engines.get(position);
		
		//设置部件属性
		if (engine.isDefault) {
			holder.checkBox.setImageResource(R.drawable.check_selected);
			holder.content.setText(r.getText(R.string.search_engine_list_cell_default));
		} else {
			holder.checkBox.setImageResource(R.drawable.check_unselected);
			holder.content.setText("");
		}
		
		// The icon is chosen by the engine's icon index.
		holder.icon.setImageResource(SearchEngines.getIconResource(engine.imageRes));
		holder.name.setText(engine.name);
		
		return convertView;
	}

}

/*
 * Lets the user pick the default search engine from the full engine list. A selection changes only
 * the in-memory SearchEngine objects that the adapter shares. The right button writes them back
 * through replaceEngines, while the back button leaves without saving. When the screen is opened
 * with the "firstrun" extra, saving also starts MainActivity before this screen finishes.
 */
package com.solrirex.totalsearch.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.solrirex.totalsearch.R;
import com.solrirex.totalsearch.adapter.SearchEngineAdapter;
import com.solrirex.totalsearch.data.SearchEngine;
import com.solrirex.totalsearch.data.SearchEngines;

import java.util.ArrayList;

public class SearchEngineListActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView             listView;
	private LinearLayout         rightButton;
	
	private ImageView            backButton;
	private TextView             titleText;
	private TextView             rightText;
	
	private SearchEngineAdapter  adapter;
	
	private ArrayList<SearchEngine> engines;
	/**
	 * Set from the "firstrun" intent extra, which SplashActivity passes as true only on the first
	 * launch.
	 */
	private boolean firstRun; //是否第一次启动

	
	private void refreshList() {
		// The adapter is built on this same list, so the flags that onItemClick sets are the ones
		// onClick saves.
		engines = SearchEngines.getInstance(this).getAllEngines();
		if (adapter==null) {
			adapter = new SearchEngineAdapter(this, engines);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.top_right_button:
			//把当前搜索源的配置保存到数据库里
			SearchEngines.getInstance(this).replaceEngines(engines);
			
			// SplashActivity has already finished itself, so without starting MainActivity here
			// the app would close after saving.
			if (firstRun) { //第一次启动，切换到主Activity
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
			}
			
			this.finish();
			break;
		case R.id.top_view_back:
			// Leaves without calling replaceEngines, so any selection made on this screen is
			// dropped.
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Context context = this.getBaseContext();
		Resources r = context.getResources();
		
		setContentView(R.layout.search_engine_list);
		
		//获取参数
		firstRun = this.getIntent().getBooleanExtra("firstrun", false);
		
		backButton = (ImageView)findViewById(R.id.top_view_back);
		titleText = (TextView)findViewById(R.id.top_view_text);
		rightButton = (LinearLayout)findViewById(R.id.top_right_button);
		rightText = (TextView)findViewById(R.id.top_right_text);
		titleText.setText(r.getText(R.string.top_view_title_config));
		rightText.setText(r.getText(R.string.top_view_right_button_sumbit));
		rightButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		
		listView = (ListView)findViewById(R.id.search_engine_list_view);
		View headView = LayoutInflater.from(this).inflate(R.layout.search_engine_list_header, null);
		// The header shifts every list position by one, and onItemClick subtracts it again.
		listView.addHeaderView(headView);
		listView.setOnItemClickListener(this);
		refreshList();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		if (adapter==null) {
			return;
		}
		
		int headerCount = listView.getHeaderViewsCount();
		// With one header, a tap at position 3 maps to engine index 2; a tap on the header gives
		// -1 and is ignored below.
		position = position-headerCount;
		
		if (position<0) return;
		
		//选中引擎
		Object object = adapter.getItem(position);
		if (object==null) {
			return;
		}
		
		SearchEngine engine = (SearchEngine)object;
		
		//重置所有设置
		for (int i=0;i<engines.size(); i++) {
			SearchEngine engine2 = engines.get(i);
			engine2.isDefault = false;
		}
		
		engine.isDefault = true;
		// Redraws the rows so the check image moves to the new default.
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SearchEngineListActivity");
		MobclickAgent.onResume(this);		// 统计时长
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SearchEngineListActivity");
		MobclickAgent.onPause(this);		// 统计时长
	}
}

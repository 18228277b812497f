/*
 * Shows one result page per visible search engine for the keyword passed in the intent, in a
 * ViewPager with an icon indicator. Pages can register a Handler under their page index through
 * registerHandler. refreshCurrentPage sends message 10001 to the handler of the page on screen.
 * Clicks on the search area go to OpenHistoryClickListener.
 */
package com.solrirex.totalsearch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.IconPageIndicator;
import com.solrirex.totalsearch.R;
import com.solrirex.totalsearch.adapter.SearchResultPagerAdapter;
import com.solrirex.totalsearch.data.SearchEngine;
import com.solrirex.totalsearch.data.SearchEngines;

import java.util.ArrayList;

public class SearchResultActivity extends FragmentActivity implements View.OnClickListener {

	private TextView              titleText;
	
	private ImageView             backButton;
	private LinearLayout          rightButton;

	private LinearLayout          searchButton;  //搜索对话框
	
	private ViewPager             viewPager;
	private IconPageIndicator     indicator;
	
	private String                keyword;
	
	/**
	 * Holds one slot per visible engine, indexed like the pager pages; a slot stays null until
	 * registerHandler fills it.
	 */
	private Handler[] handlers;
	
	//刷新当前页面
	private void refreshCurrentPage() {
		int pos = viewPager.getCurrentItem();
		
		Message msg = new Message();
		msg.what = 10001; //刷新消息
		
		// Does nothing when the current index is past the array or the page has no registered
		// handler.
		if (pos<handlers.length) {
			Handler handler = handlers[pos];
			if (handler!=null) {
				handler.sendMessage(msg);
			}
		}
	}
	
	public void registerHandler(Handler handler, int id) {	
		// Ids at or beyond the engine count are ignored.
		if (id<handlers.length) {
			handlers[id] = handler;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.search_result_top_view_back:
			// The view with this id refreshes the current page, while the right button closes the
			// screen.
			this.refreshCurrentPage();
			break;
		case R.id.search_result_top_right_button:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.search_result_activity);
		
		Intent intent = getIntent();
		keyword = intent.getStringExtra("keyword");
		
		titleText = (TextView)findViewById(R.id.search_result_top_view_text);
		titleText.setText(this.keyword);
		
		backButton = (ImageView)findViewById(R.id.search_result_top_view_back);
		backButton.setOnClickListener(this);
		
		rightButton = (LinearLayout)findViewById(R.id.search_result_top_right_button);
		rightButton.setOnClickListener(this);
		
		searchButton = (LinearLayout)findViewById(R.id.search_result_top_view_search);
		searchButton.setOnClickListener(new OpenHistoryClickListener(this));
		
		//获取启用的搜索引擎
		ArrayList<SearchEngine> engines = SearchEngines.getInstance(this).getVisibleEngines();
		// Allocated before the pager gets its adapter, so pages created from that adapter find an
		// array of the right size.
		handlers = new Handler[engines.size()];
		
		//初始化ViewPager
		viewPager = (ViewPager)findViewById(R.id.search_result_viewpager);
        // Pages are built from the same engines list, so the page index, the engine index and the
        // handler index all agree.
        SearchResultPagerAdapter pageAdapter = new SearchResultPagerAdapter(this.getSupportFragmentManager(), keyword, engines);
        viewPager.setAdapter(pageAdapter);
        
        //初始化Indicator
        indicator = (IconPageIndicator)findViewById(R.id.search_result_viewpager_icon);
        indicator.setViewPager(viewPager);
        // The page listener is set on the indicator, which the line above has bound to the pager.
        indicator.setOnPageChangeListener(new SearchResultPageListener(this));
        viewPager.setCurrentItem(0);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);		// 统计时长
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);		// 统计时长
	}
}

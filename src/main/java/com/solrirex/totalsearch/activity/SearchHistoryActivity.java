/*
 * Shows past search keywords and starts a search from the one that is tapped. search records the
 * keyword unless PrivacyMode is set in the "config" preferences. It then opens
 * SearchResultActivity with the keyword and closes this screen. The history list is loaded once in
 * onCreate, and saveHistory looks for matches in that loaded list.
 */
package com.solrirex.totalsearch.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.solrirex.totalsearch.R;
import com.solrirex.totalsearch.adapter.SearchHistoryAdapter;
import com.solrirex.totalsearch.data.AppDatabase;
import com.solrirex.totalsearch.data.SearchHistory;

import java.util.ArrayList;

/**
 * 历史记录
 *
 */
public class SearchHistoryActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private LinearLayout         rightButton;
	private ListView             historyList;
	
	EditText                     searchInput;
	
	private SearchHistoryAdapter adapter;
	
	private ArrayList<SearchHistory> histories;  //历史
	private AppDatabase              historyManager; //历史记录管理器
	
	private void refreshList() {
		// Has to be loaded before any search runs, because saveHistory iterates this list.
		histories = historyManager.getHistories();
		
		if (adapter==null) {
			adapter = new SearchHistoryAdapter(this, histories);
			historyList.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetChanged();
		}
	}
	
	//开始搜索 
	final void search(String text) {
		
		SharedPreferences preferences = this.getSharedPreferences("config", Activity.MODE_PRIVATE);
		// Defaults to false, so history is recorded until the user turns privacy mode on.
		boolean privacyMode = preferences.getBoolean("PrivacyMode", false);
			
		//保存搜索内容
		if (!privacyMode) {
			saveHistory(text);
		}
		
		//搜索
		Intent intent = new Intent(this, SearchResultActivity.class);
		intent.putExtra("keyword", text);
		startActivity(intent);
		// This screen finishes once the result screen starts, so pressing back on the results does
		// not return here.
		this.finish();
	}
	
	@Override
	public void finish() {
		super.finish();
		// finish is overridden so that every way out of this screen also dismisses the soft
		// keyboard.
		this.hideKeyboard();
	}
	
	//隐藏键盘
	private void hideKeyboard() {
		// peekDecorView gives null while the window has no decor yet, and the hide call is then
		// skipped.
		View view = getWindow().peekDecorView();
	     if (view != null) {
	          InputMethodManager inputmanger = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
	          inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
	     }
	}
	
	//保存关键词
	private void saveHistory(String keyword) {
		boolean has = false;
		
		for (int i=0;i<histories.size(); i++) {
			SearchHistory hist = histories.get(i);
			// Matching ignores case: searching "Cat" when "cat" has a count of 3 raises it to 4
			// and keeps the stored spelling "cat".
			if (hist.keyword.equalsIgnoreCase(keyword)) {
				hist.searchCount++;
				hist.save();
				has = true;
				break;
			}
		}
		
		// A new record starts at count 1; it is saved but not added to histories.
		if (!has) {
			SearchHistory hist = new SearchHistory();
			hist.keyword = keyword;
			hist.searchCount = 1;
		 
			hist.save();
		}
	}
	
	
	//View.OnClickListener
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.top_right_button: {
			this.hideKeyboard();
			this.finish();
		} break;
		default:
			break;
		}
	}

	//OnCreate
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.search_history_activity);
		
		searchInput = (EditText) findViewById(R.id.search_history_input);
		rightButton = (LinearLayout) findViewById(R.id.top_right_button);
		historyList = (ListView) findViewById(R.id.search_history_list);
		
		historyList.setOnItemClickListener(this);
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		
		rightButton.setOnClickListener(this);
		
		historyManager = new AppDatabase(this);
		refreshList();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		if (adapter==null) {
			return;
		}
		
		//选中
		Object object = adapter.getItem(position);
		if (object==null) {
			return;
		}
		
		SearchHistory history = (SearchHistory)object;
		
		search(history.keyword);
	}

}

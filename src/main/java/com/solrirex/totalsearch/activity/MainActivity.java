/*
 * Hosts the home screen inside a left sliding menu and handles that menu's actions. onCreate
 * starts the Umeng update check and online-config fetch, builds the menu, and routes its rows to
 * onClick. It also adds a HomeFragment whose menu callback toggles the menu through onMenuClick.
 * The "config" preferences hold the PrivacyMode flag that the menu checkbox edits and
 * SearchHistoryActivity reads. When online config arrives, onDataReceived rewrites the stored
 * engines' url formats from parameters named by each engine's key.
 */
package com.solrirex.totalsearch.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.CanvasTransformer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.umeng.onlineconfig.UmengOnlineConfigureListener;
import com.umeng.update.UmengUpdateAgent;
import com.solrirex.totalsearch.Fragment.HomeFragment;
import com.solrirex.totalsearch.Fragment.MenuClickListener;
import com.solrirex.totalsearch.R;
import com.solrirex.totalsearch.data.AppDatabase;
import com.solrirex.totalsearch.data.SearchEngine;
import com.solrirex.totalsearch.data.SearchEngines;

import java.util.ArrayList;

import org.json.JSONObject;

public class MainActivity extends FragmentActivity implements View.OnClickListener, UmengOnlineConfigureListener, MenuClickListener {

	static Interpolator              menuInterpolator = new EaseOutCubicInterpolator();
	
	private SlidingMenu              slidingMenu;
	private CanvasTransformer        menuTransformer;
	private SharedPreferences        preferences;
	private SharedPreferences.Editor preferencesEditor;
	
	private CheckBox                 privacyModeCheck;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		 //自动升级
		UmengUpdateAgent.update(this);
		
		//关闭默认的Activity时长统计
		MobclickAgent.openActivityDurationTrack(false);
		
		//联网获取
		OnlineConfigAgent.getInstance().setOnlineConfigListener(this);
		// The listener is registered before the update is requested, so a reply that arrives at
		// once still reaches onDataReceived.
		OnlineConfigAgent.getInstance().updateOnlineConfig(this);
		
		preferences = this.getSharedPreferences("config", Activity.MODE_PRIVATE); 
		// A single editor is kept for the activity's life and reused by savePrivacyMode.
		preferencesEditor = preferences.edit();
		
		// Has to run before the menu setup below, because setBehindCanvasTransformer reads
		// menuTransformer.
		initMenuTransformer();
		
		setContentView(R.layout.activity_main);
		
		
		//SlidingMenu
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(SlidingMenu.LEFT);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.setBehindCanvasTransformer(menuTransformer);
		// Attaches to the content set by setContentView above, which is why that call comes first.
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		slidingMenu.setMenu(R.layout.leftmenu);
		
		
		//处理LeftMenu事件
		View menu = slidingMenu.getMenu();
		LinearLayout leftmenu_search_config = (LinearLayout) menu.findViewById(R.id.leftmenu_search_config);
		privacyModeCheck = (CheckBox) menu.findViewById(R.id.leftmenu_privacy_mode_check);
		// Shows the stored PrivacyMode, which is false when it has never been saved.
		privacyModeCheck.setChecked(preferences.getBoolean("PrivacyMode", false));
		LinearLayout leftmenu_clearcache = (LinearLayout) menu.findViewById(R.id.leftmenu_clearcache);
		LinearLayout leftmenu_share = (LinearLayout) menu.findViewById(R.id.leftmenu_share);
		LinearLayout leftmenu_concactme = (LinearLayout) menu.findViewById(R.id.leftmenu_concactme);
		
		leftmenu_search_config.setOnClickListener(this);
		leftmenu_clearcache.setOnClickListener(this);
		leftmenu_share.setOnClickListener(this);
		leftmenu_concactme.setOnClickListener(this);
		// All four rows and the checkbox share this activity's onClick, which dispatches on view
		// id.
		privacyModeCheck.setOnClickListener(this);
		
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		HomeFragment homeFragment = new HomeFragment();
		// HomeFragment calls back into onMenuClick through this listener.
		homeFragment.setMenuListener(this);
		ft.add(R.id.fragment_container, homeFragment);
		ft.commit();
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
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Unregisters so that the config agent no longer calls back into a destroyed activity.
		OnlineConfigAgent.getInstance().removeOnlineConfigListener();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	//分享应用
	private void shareApp(Context context) {
		Resources r = context.getResources();
		
		String downurl = OnlineConfigAgent.getInstance().getConfigParams(context, "app_download_url");
		// When the online config has no download url, nothing is shared and no message is shown.
		if (downurl==null) return;
		
		String shareStr = r.getString(R.string.share_content) + " " + downurl;
		
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, r.getString(R.string.app_name));
		intent.putExtra(Intent.EXTRA_TEXT, shareStr);
		// NEW_TASK lets the same call start the chooser even when it is given a non-Activity
		// context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(Intent.createChooser(intent, r.getString(R.string.share_activity_title)));
	}
	
	//初始化侧滑菜单的变换
	private void initMenuTransformer() {
		menuTransformer = new ScaleCanvasTransformer(this);
	}
	
	//保存隐私模式
	private void savePrivacyMode() {
		// A checkbox toggles its state before its click listener runs, so this reads the new
		// value.
		boolean inPrivacyMode = privacyModeCheck.isChecked();
		
		preferencesEditor.putBoolean("PrivacyMode", inPrivacyMode);
		// commit writes synchronously, so the next search in SearchHistoryActivity reads the
		// updated flag.
		preferencesEditor.commit();
	}
	
	//Layout处理
	//打开搜索配置
	private void openSearchConfig() {
		Intent intent = new Intent(this, SearchEngineListActivity.class);
		startActivity(intent);
	}
	
	//清除缓存
	private void clearCache() {
		AppDatabase database = new AppDatabase(this);
		
		database.clearHistories();
		
		Toast toast = Toast.makeText(this, R.string.clear_cache_success, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		toast.show();
	}
	
	//联系小二
	private void openFeedback() {
		FeedbackAgent agent = new FeedbackAgent(this);
		agent.startFeedbackActivity();
	}
	
	//更新搜索引擎
	private void refreshSearchEngines() {
		// An engine with no online value under its key keeps its current url format; the
		// others are replaced and saved one at a time.
		ArrayList<SearchEngine> engines = SearchEngines.getInstance(this).getAllEngines();
		
		for(int i=0; i<engines.size();i++) {
			SearchEngine engine = engines.get(i);
			// The engine's own key names its parameter in the online config.
			String url = OnlineConfigAgent.getInstance().getConfigParams(this, engine.key);
			if (url!=null) {
				engine.url = url;
				engine.save();
			}
		}
	}
	
	//联网获取配置回调
	@Override
	public void onDataReceived(JSONObject data) {
		//更新搜索引擎
		refreshSearchEngines();
	}
	
	//MenuClickListener
	@Override
	public void onMenuClick() {
		// Does nothing if the callback arrives before onCreate has built the menu.
		if (slidingMenu!=null) {
			// Opens the menu when it is closed and closes it when it is open.
			slidingMenu.toggle();
		}
	}
	
	//View.OnClickListener
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.leftmenu_search_config:
			openSearchConfig();
			break;
		case R.id.leftmenu_privacy_mode_check:
			savePrivacyMode();
			break;
		case R.id.leftmenu_clearcache:
			clearCache();
			break;
		case R.id.leftmenu_share:
			shareApp(this);
			break;
		case R.id.leftmenu_concactme:
			openFeedback();
			break;
		// Clicks from any other view id are ignored.
		default:
			break;
		}
	}
	
}

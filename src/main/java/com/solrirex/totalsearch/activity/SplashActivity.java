/*
 * Shows a two-second fade-in and then routes the launch. onCreate reads FirstRunFlag from the
 * "config" preferences. navigateNext sends a first launch to the engine list with "firstrun" set
 * and any later launch to MainActivity, finishing the splash in both cases.
 */
package com.solrirex.totalsearch.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.umeng.analytics.MobclickAgent;
import com.solrirex.totalsearch.R;

public class SplashActivity extends Activity {

	boolean firstRunFlag;
	private Context context;
	private SharedPreferences preferences;
	private SharedPreferences.Editor preferencesEditor;
			
	final void navigateNext() {
		if (firstRunFlag) { //第一次运行
			// The flag is cleared before navigating, so later launches go to MainActivity even if
			// the engine list is left without saving.
			firstRunFlag = false;
			
			//保存第一次运行标记
			preferencesEditor.putBoolean("FirstRunFlag", false);
			preferencesEditor.commit();
			
			Intent intent = new Intent(context, SearchEngineListActivity.class);
			intent.putExtra("firstrun", true);
			startActivity(intent);
			this.finish();
		} else {
			Intent intent = new Intent(context, MainActivity.class);
			startActivity(intent);
			this.finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		View view = View.inflate(this, R.layout.splash_activity, null);
		setContentView(view);
		
		//初始化
		context = this;
		
		//设置启动时间统计的模式
		MobclickAgent.openActivityDurationTrack(false);
		
		preferences = this.getSharedPreferences("config", Activity.MODE_PRIVATE); 
		preferencesEditor = preferences.edit();
		
		// A missing key counts as a first run.
		firstRunFlag = preferences.getBoolean("FirstRunFlag", true);
		
		//添加一个动画
		AlphaAnimation aa = new AlphaAnimation(0.3f, 1.0f);
		// Fades the view in from alpha 0.3 to 1.0 over 2000 ms; SplashAnimationListener is
		// attached to this animation.
		aa.setDuration(2000);
		aa.startNow();
		view.setAnimation(aa);
		//监听
		aa.setAnimationListener(new SplashAnimationListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Splash");
		MobclickAgent.onResume(this);		// 统计时长
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Splash");
		MobclickAgent.onPause(this);		// 统计时长
	}
}

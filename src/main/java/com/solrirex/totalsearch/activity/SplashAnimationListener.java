/*
 * Runs when the splash animation ends: on a first run it seeds the default search engines, then it
 * moves on to the next screen; start and repeat events do nothing.
 */
package com.solrirex.totalsearch.activity;

import android.view.animation.Animation;

import com.solrirex.totalsearch.data.SearchEngines;

class SplashAnimationListener implements Animation.AnimationListener
{
	SplashAnimationListener(SplashActivity sa)
	{
		splashActivity = sa;
	}
	final SplashActivity splashActivity;
	@Override
	public void onAnimationStart(Animation animation)
	{

	}
	@Override
	public void onAnimationEnd(Animation animation)
	{
		if (splashActivity.firstRunFlag)
		{
			// Seeding runs before navigateNext, so the engines are saved before the splash hands
			// off.
			SearchEngines.getInstance(splashActivity).createDefaultEngines();
		}
		splashActivity.navigateNext();
	}
	@Override
	public void onAnimationRepeat(Animation animation)
	{

	}
}

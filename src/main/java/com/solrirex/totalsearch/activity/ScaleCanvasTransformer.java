/*
 * Scales the sliding menu's canvas about its centre by the menu interpolator applied to how far
 * the menu is open.
 */
package com.solrirex.totalsearch.activity;

import android.graphics.Canvas;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class ScaleCanvasTransformer implements SlidingMenu.CanvasTransformer
{
	ScaleCanvasTransformer(MainActivity ma)
	{
		mainActivity = ma;
	}
	final MainActivity mainActivity;
	@Override
	public void transformCanvas(Canvas canvas, float percentOpen)
	{
		// The same factor on both axes keeps proportions; the pivot is the integer half-width and
		// half-height.
		canvas.scale(MainActivity.menuInterpolator.getInterpolation(percentOpen), MainActivity.menuInterpolator.getInterpolation(percentOpen),
				canvas.getWidth() / 2, canvas.getHeight() / 2);
	}
}

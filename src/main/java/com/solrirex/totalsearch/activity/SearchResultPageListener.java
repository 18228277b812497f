/*
 * Page-change listener for a ViewPager that keeps the SearchResultActivity given at construction
 * and receives the pager's scroll, selection and scroll-state callbacks.
 */
package com.solrirex.totalsearch.activity;

import android.support.v4.view.ViewPager;

class SearchResultPageListener implements ViewPager.OnPageChangeListener
{
	SearchResultPageListener(SearchResultActivity ra)
	{
		resultActivity = ra;
	}
	final SearchResultActivity resultActivity;
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{

	}
	@Override
	public void onPageSelected(int position)
	{

	}
	@Override
	public void onPageScrollStateChanged(int state)
	{

	}
}

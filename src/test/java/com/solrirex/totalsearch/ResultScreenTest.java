/*
 * Tests the search result screen for the keyword cat, after Bing has been made the only default
 * and one engine has been marked unused. Pages are found by position through their left edge in
 * the ViewPager, and their WebViews are checked for the loaded url. The icon indicator, the back
 * control, the search box and the right button are checked too.
 */
package com.solrirex.totalsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrirex.totalsearch.activity.SearchHistoryActivity;
import com.solrirex.totalsearch.activity.SearchResultActivity;
import com.solrirex.totalsearch.data.SearchEngine;
import com.solrirex.totalsearch.data.SearchEngines;
import com.viewpagerindicator.IconPageIndicator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The result screen (SearchResultActivity): one page per used engine, the default engine first. */
@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {

	private SearchResultActivity activity;

	@Before
	public void searchCatWithBingAsDefault() {
		SearchEngines engines = TestSupport.seededEngines();
		ArrayList<SearchEngine> choice = engines.getAllEngines();
		for (SearchEngine engine : choice) {
			// Every engine's default flag is rewritten, so Bing is the only default.
			engine.isDefault = "bing_search_url".equals(engine.key);
		}
		// Marking one of the ten engines unused leaves nine pages; replaceEngines then stores the
		// edited list.
		choice.get(2).isUsed = false;
		engines.replaceEngines(choice);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("keyword", "cat");
		activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
	}

	private WebView page(int position) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.search_result_viewpager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			// Child order need not follow page order, so a page is matched by its left edge: page
			// n starts at n times the pager width.
			if (pager.getChildAt(i).getLeft() == position * pager.getWidth()) {
				return (WebView) pager.getChildAt(i).findViewById(R.id.search_result_webView);
			}
		}
		// Only pages the pager has already created can be found.
		throw new AssertionError("no page " + position);
	}

	@Test
	public void pagesLoadEachUsedEngineWithTheKeyword() {
		assertEquals("cat", ((TextView) activity.findViewById(R.id.search_result_top_view_text)).getText().toString());
		ViewPager pager = (ViewPager) activity.findViewById(R.id.search_result_viewpager);
		assertEquals(9, pager.getAdapter().getCount());
		// The default engine's page comes first, with the keyword in its url; Baidu's page
		// follows.
		assertEquals("http://cn.bing.com/search?q=cat", shadowOf(page(0)).getLastLoadedUrl());
		assertEquals("http://m.baidu.com/s?word=cat", shadowOf(page(1)).getLastLoadedUrl());

		IconPageIndicator indicator = (IconPageIndicator) activity.findViewById(R.id.search_result_viewpager_icon);
		ViewGroup icons = (ViewGroup) indicator.getChildAt(0);
		assertEquals(9, icons.getChildCount());
		assertEquals(R.drawable.icon_hot_bing, shadowOf(((ImageView) icons.getChildAt(0)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.icon_hot_baidu, shadowOf(((ImageView) icons.getChildAt(1)).getDrawable()).getCreatedFromResId());
		// Selecting an icon moves the pager to the same page.
		indicator.setCurrentItem(3);
		assertEquals(3, pager.getCurrentItem());
	}

	@Test
	public void backControlGoesBackOnlyWithHistory() {
		WebView web = page(0);
		activity.findViewById(R.id.search_result_top_view_back).performClick();
		// Idling the main looper runs whatever the click posted before the goBack calls are
		// counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, shadowOf(web).getGoBackInvocations());

		// The page was followed by a link from the loaded result.
		shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
		// With two history entries the WebView can go back, so the same click now calls goBack
		// once.
		shadowOf(web).pushEntryToHistory("http://cn.bing.com/next");
		activity.findViewById(R.id.search_result_top_view_back).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
	}

	@Test
	public void searchBoxOpensHistoryAndRightButtonCloses() {
		activity.findViewById(R.id.search_result_top_view_search).performClick();
		assertEquals(SearchHistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());

		// The first activity has finished, so the setup runs again to build a fresh one.
		searchCatWithBingAsDefault();
		activity.findViewById(R.id.search_result_top_right_button).performClick();
		assertTrue(activity.isFinishing());
	}
}

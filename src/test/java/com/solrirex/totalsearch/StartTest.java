/*
 * Runs the launcher activity twice. The first launch must lead to the engine list with the
 * firstrun flag, where the ten stored engines show Baidu first and as the sole default. The second
 * launch must lead to MainActivity. Both screens reached are printed.
 */
package com.solrirex.totalsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.solrirex.totalsearch.activity.MainActivity;
import com.solrirex.totalsearch.activity.SearchEngineListActivity;
import com.solrirex.totalsearch.data.SearchEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as its launcher does, twice, and prints the screen each launch reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstLaunchSetsUpEnginesAndSecondGoesHome() {
		TestSupport.newProcess();
		Intent next = launch();
		assertEquals(SearchEngineListActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("firstrun", false));
		// The engines the first launch stored are read back from the table.
		TestSupport.newProcess();
		// The list screen is built from the very intent the first launch produced.
		Activity list = Robolectric.buildActivity(SearchEngineListActivity.class, next).setup().get();
		ListView engines = (ListView) list.findViewById(R.id.search_engine_list_view);
		StringBuilder names = new StringBuilder();
		// Header rows are skipped so that only engine names are listed.
		for (int i = engines.getHeaderViewsCount(); i < engines.getCount(); i++) {
			names.append(' ').append(((SearchEngine) engines.getItemAtPosition(i)).name);
		}
		System.out.println("First launch reached " + next.getComponent().getShortClassName() + ", listing:" + names);
		assertEquals(10, engines.getCount() - engines.getHeaderViewsCount());
		SearchEngine first = (SearchEngine) engines.getItemAtPosition(engines.getHeaderViewsCount());
		assertEquals("baidu_search_url", first.key);
		assertTrue(first.isDefault);
		// Exactly one stored row may be the default.
		assertEquals(1, TestSupport.storedEngines().stream().filter(engine -> engine.isDefault).count());

		next = launch();
		System.out.println("Second launch reached " + next.getComponent().getShortClassName());
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	/**
	 * Finds the launcher activity the manifest declares, builds it with the launcher intent and
	 * returns the intent it starts.
	 */
	private static Intent launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> start;
		try {
			start = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
		Activity splash = Robolectric.buildActivity(start, launcher).setup().get();
		// Three seconds of main-looper time let a delayed start from the launch screen fire before
		// the started intent is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return shadowOf(splash).getNextStartedActivity();
	}
}

/*
 * Drives the engine list screen under Robolectric after the default engines have been stored. The
 * test taps rows, reads each row's icon, name and check mark, and then submits or backs out. It
 * checks that only the tapped engine ends up as default, and that submit writes that choice to the
 * table and opens MainActivity on a first run. It also checks that back finishes without starting
 * anything or changing the stored default.
 */
package com.solrirex.totalsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solrirex.totalsearch.activity.MainActivity;
import com.solrirex.totalsearch.activity.SearchEngineListActivity;
import com.solrirex.totalsearch.data.SearchEngine;
import com.solrirex.totalsearch.data.SearchEngines;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The engine setup screen (SearchEngineListActivity) over the stored engines. */
@RunWith(RobolectricTestRunner.class)
public class EngineSetupTest {

	private SearchEngineListActivity activity;
	private ListView list;

	@Before
	public void openAfterFirstLaunch() {
		TestSupport.seededEngines();
	}

	/**
	 * The firstrun extra decides where submit leads; the activity is fully created, started and
	 * resumed before the list is fetched.
	 */
	private void open(boolean firstRun) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchEngineListActivity.class).putExtra("firstrun", firstRun);
		activity = Robolectric.buildActivity(SearchEngineListActivity.class, intent).setup().get();
		list = (ListView) activity.findViewById(R.id.search_engine_list_view);
	}

	/** Asserts the row of the engine at index (after the header) shows its icon, name and check. */
	private void assertRow(int index, int icon, String name, boolean checked) {
		// Engine indexes are shifted past the header rows to get adapter positions.
		View cell = list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list);
		ImageView check = (ImageView) cell.findViewById(R.id.search_engine_list_cell_checkbox);
		ImageView image = (ImageView) cell.findViewById(R.id.search_engine_list_cell_image);
		assertEquals(checked ? R.drawable.check_selected : R.drawable.check_unselected, shadowOf(check.getDrawable()).getCreatedFromResId());
		assertEquals(icon, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertEquals(name, ((TextView) cell.findViewById(R.id.search_engine_list_cell_text)).getText().toString());
		assertEquals(checked ? activity.getString(R.string.search_engine_list_cell_default) : "",
				((TextView) cell.findViewById(R.id.search_engine_list_cell_content)).getText().toString());
	}

	@Test
	public void tappedEngineAloneIsCheckedAndSubmitStoresIt() {
		open(true);
		// Eleven rows: the ten stored engines plus the one header row.
		assertEquals(11, list.getCount());
		assertRow(0, R.drawable.icon_baidu, "Baidu", true);
		assertRow(4, R.drawable.icon_bing, "Bing", false);

		// Click positions count the header too, so position 0 hits the header row and leaves Baidu
		// checked, while position 5 hits engine index 4, Bing.
		shadowOf(list).performItemClick(0);
		assertRow(0, R.drawable.icon_baidu, "Baidu", true);

		shadowOf(list).performItemClick(5);
		assertRow(0, R.drawable.icon_baidu, "Baidu", false);
		assertRow(4, R.drawable.icon_bing, "Bing", true);

		activity.findViewById(R.id.top_right_button).performClick();
		List<SearchEngine> stored = TestSupport.storedEngines();
		for (int i = 0; i < stored.size(); i++) {
			assertEquals(i == 4, stored.get(i).isDefault);
		}
		// Dropping the in-memory engines makes getVisibleEngines read the table, so the stored
		// default is what comes first.
		TestSupport.newProcess();
		assertEquals("bing_search_url", SearchEngines.getInstance(activity).getVisibleEngines().get(0).key);
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backLeavesTheStoredChoice() {
		open(false);
		shadowOf(list).performItemClick(5);
		activity.findViewById(R.id.top_view_back).performClick();

		assertTrue(activity.isFinishing());
		// Back starts no screen, and the table still holds ten engines with only Baidu, at index
		// 0, as default.
		assertNull(shadowOf(activity).getNextStartedActivity());
		List<SearchEngine> stored = TestSupport.storedEngines();
		assertEquals(10, stored.size());
		for (int i = 0; i < stored.size(); i++) {
			assertEquals(i == 0, stored.get(i).isDefault);
		}
	}
}

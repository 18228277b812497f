/*
 * Exercises the search history screen. Typing a keyword and pressing the keyboard's search action
 * starts SearchResultActivity with that keyword and records it. Rows already stored are listed and
 * can be searched again, and privacy mode searches without recording anything. Stored rows are
 * read back through a new AppDatabase each time.
 */
package com.solrirex.totalsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solrirex.totalsearch.activity.SearchHistoryActivity;
import com.solrirex.totalsearch.activity.SearchResultActivity;
import com.solrirex.totalsearch.data.AppDatabase;
import com.solrirex.totalsearch.data.SearchHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The history screen (SearchHistoryActivity) and the history rows it keeps through AppDatabase. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

	private static SearchHistoryActivity open() {
		return Robolectric.buildActivity(SearchHistoryActivity.class).setup().get();
	}

	/** Types the keyword and presses the keyboard's search action; gives the screen it started. */
	private static Intent type(SearchHistoryActivity activity, String keyword) {
		EditText input = (EditText) activity.findViewById(R.id.search_history_input);
		input.setText(keyword);
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// Each search finishes the history screen, so every later search in these tests opens a
		// fresh one.
		assertTrue(activity.isFinishing());
		return shadowOf(activity).getNextStartedActivity();
	}

	private static List<SearchHistory> stored() {
		return new AppDatabase(RuntimeEnvironment.getApplication()).getHistories();
	}

	private static void assertRow(SearchHistory row, String keyword, int count) {
		assertEquals(keyword, row.keyword);
		assertEquals(count, row.searchCount);
	}

	@Test
	public void searchesAreCountedIgnoringCaseAndListedLeastSearchedFirst() {
		Intent result = type(open(), "Cat");
		assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("Cat", result.getStringExtra("keyword"));
		assertEquals(1, stored().size());
		assertRow(stored().get(0), "Cat", 1);

		// cAT matches the row for Cat, so that count becomes 2 and the first spelling is kept; dog
		// then makes a second row.
		type(open(), "cAT");
		type(open(), "dog");
		List<SearchHistory> rows = stored();
		assertEquals(2, rows.size());
		// Rows come back least searched first: dog with 1 comes before Cat with 2.
		assertRow(rows.get(0), "dog", 1);
		assertRow(rows.get(1), "Cat", 2);

		new AppDatabase(RuntimeEnvironment.getApplication()).clearHistories();
		assertEquals(0, stored().size());
	}

	@Test
	public void storedRowsAreListedAndSearchedAgain() {
		// These rows are stored directly, without the screen, with counts 3 and 1 so that the
		// listed order differs from the order of insertion.
		TestSupport.storeHistory("often", 3);
		TestSupport.storeHistory("rare", 1);
		SearchHistoryActivity activity = open();
		ListView list = (ListView) activity.findViewById(R.id.search_history_list);
		assertEquals(2, list.getCount());
		assertEquals("rare", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
		assertEquals("often", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());

		// Tapping rare searches it again and raises its count to 2, still below often's 3, so it
		// stays first.
		shadowOf(list).performItemClick(0);
		assertEquals("rare", shadowOf(activity).getNextStartedActivity().getStringExtra("keyword"));
		assertRow(stored().get(0), "rare", 2);

		activity = open();
		activity.findViewById(R.id.top_right_button).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void privacyModeSearchesWithoutStoring() {
		// PrivacyMode is the boolean in the config preferences that the home screen's menu
		// toggles; commit writes it before the screen opens.
		RuntimeEnvironment.getApplication().getSharedPreferences("config", Activity.MODE_PRIVATE).edit()
				.putBoolean("PrivacyMode", true).commit();
		assertEquals("secret", type(open(), "secret").getStringExtra("keyword"));
		assertEquals(0, stored().size());
	}
}

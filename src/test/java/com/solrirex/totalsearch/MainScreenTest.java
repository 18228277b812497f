/*
 * Tests the home screen under Robolectric with the default engines stored. The menu button slides
 * the left menu in and out, and each menu item opens its screen, toggles privacy mode, clears
 * history or sends an intent. Online parameters read from a local JSON file can replace a stored
 * engine's URL. The file is handed to OnlineConfigAgent through a system property, which is
 * cleared after each test.
 */
package com.solrirex.totalsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.solrirex.totalsearch.activity.MainActivity;
import com.solrirex.totalsearch.activity.SearchEngineListActivity;
import com.solrirex.totalsearch.activity.SearchHistoryActivity;
import com.solrirex.totalsearch.data.SearchEngine;
import com.umeng.onlineconfig.OnlineConfigAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

/** The home screen (MainActivity), its sliding left menu and the online parameters it reads. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private MainActivity activity;

	@Before
	public void afterFirstLaunch() {
		TestSupport.seededEngines();
	}

	@After
	public void noParameterFile() {
		// Without clearing it, a later test would still read the previous test's parameter file.
		System.clearProperty(OnlineConfigAgent.URL_PROPERTY);
	}

	/** Points the online parameters at a file holding the given JSON object. */
	private void parameters(String json) throws IOException {
		File file = folder.newFile();
		FileWriter writer = new FileWriter(file);
		writer.write(json);
		writer.close();
		// A file URI lets the agent read the JSON as if it were fetched online; the folder rule
		// deletes the file after the test.
		System.setProperty(OnlineConfigAgent.URL_PROPERTY, file.toURI().toString());
	}

	private void open() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Returns null when the click starts no activity.
	 */
	private Intent click(int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void menuButtonTogglesTheMenuAndSearchBoxOpensHistory() {
		open();
		View menuItem = activity.findViewById(R.id.leftmenu_search_config);
		assertFalse(menuItem.isShown());
		click(R.id.home_menu_button);
		// One second of main-looper time lets the menu's opening animation finish before the menu
		// is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The open menu is drawn through the activity's canvas transformer, which reads the
		// canvas size for its pivot.
		final int[] sizeReads = new int[1];
		// The subclass counts getWidth calls while the menu container draws onto a 320x480 canvas.
		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)) {
			@Override
			public int getWidth() {
				sizeReads[0]++;
				return super.getWidth();
			}
		};
		((View) menuItem.getParent().getParent().getParent()).draw(canvas);
		// A single read shows the transformer ran exactly once for this draw.
		assertEquals(1, sizeReads[0]);
		assertTrue(menuItem.isShown());
		click(R.id.home_menu_button);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(menuItem.isShown());

		assertEquals(SearchHistoryActivity.class.getName(), click(R.id.home_search_border).getComponent().getClassName());
	}

	@Test
	public void menuItemsConfigureShareClearAndContact() throws IOException {
		open();
		assertEquals(SearchEngineListActivity.class.getName(), click(R.id.leftmenu_search_config).getComponent().getClassName());
		// Ticking the box stores PrivacyMode as true at once; a fresh activity then shows the box
		// ticked, and a second click stores false.
		click(R.id.leftmenu_privacy_mode_check);
		assertTrue(activity.getSharedPreferences("config", Activity.MODE_PRIVATE).getBoolean("PrivacyMode", false));
		open();
		assertTrue(((CheckBox) activity.findViewById(R.id.leftmenu_privacy_mode_check)).isChecked());
		click(R.id.leftmenu_privacy_mode_check);
		assertFalse(activity.getSharedPreferences("config", Activity.MODE_PRIVATE).getBoolean("PrivacyMode", true));

		TestSupport.storeHistory("cat", 1);
		// Clear cache empties the stored history and confirms it with the clear_cache_success
		// toast.
		click(R.id.leftmenu_clearcache);
		assertEquals(0, new com.solrirex.totalsearch.data.AppDatabase(activity).getHistories().size());
		assertEquals(activity.getString(R.string.clear_cache_success), ShadowToast.getTextOfLatestToast());

		// Share starts nothing until app_download_url is known. Once the agent has read the file,
		// share starts a chooser around a send intent whose text is share_content, a space, then
		// the url.
		assertNull(click(R.id.leftmenu_share));
		parameters("{\"app_download_url\": \"http://example.com/app\"}");
		OnlineConfigAgent.getInstance().updateOnlineConfig(activity);
		Intent chooser = click(R.id.leftmenu_share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(activity.getString(R.string.share_content) + " http://example.com/app", share.getStringExtra(Intent.EXTRA_TEXT));

		assertEquals(Intent.ACTION_SENDTO, click(R.id.leftmenu_concactme).getAction());
	}

	@Test
	public void onlineParametersReplaceAnEngineUrl() throws IOException {
		List<SearchEngine> before = TestSupport.storedEngines();
		// Only Bing's url appears in the parameters; opening the home screen applies it to the
		// table, and every other engine keeps the url it had before.
		parameters("{\"bing_search_url\": \"http://www.bing.com/search?q=%s\"}");
		open();
		List<SearchEngine> after = TestSupport.storedEngines();
		for (int i = 0; i < after.size(); i++) {
			boolean bing = "bing_search_url".equals(after.get(i).key);
			assertEquals(bing ? "http://www.bing.com/search?q=%s" : before.get(i).url, after.get(i).url);
		}
	}
}

/*
 * Helpers that reset the SearchEngines singleton and read or write the app's stored engines and
 * history rows directly.
 */
package com.solrirex.totalsearch;

import com.activeandroid.query.Select;
import com.solrirex.totalsearch.data.SearchEngine;
import com.solrirex.totalsearch.data.SearchEngines;
import com.solrirex.totalsearch.data.SearchHistory;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

final class TestSupport {

	private TestSupport() {
	}

	/** Forgets the engines kept in memory, as a new process would. */
	static void newProcess() {
		try {
			Field instance = SearchEngines.class.getDeclaredField("instance");
			instance.setAccessible(true);
			// Clearing the private static instance field makes the next getInstance call build a
			// fresh object.
			instance.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** A new process after the first launch stored the ten default engines. */
	static SearchEngines seededEngines() {
		// The first reset gives createDefaultEngines a fresh object to store the defaults from,
		// and the second means the returned instance starts without them held in memory.
		newProcess();
		SearchEngines.getInstance(RuntimeEnvironment.getApplication()).createDefaultEngines();
		newProcess();
		return SearchEngines.getInstance(RuntimeEnvironment.getApplication());
	}

	static List<SearchEngine> storedEngines() {
		// Reads every stored engine row.
		return new Select().from(SearchEngine.class).execute();
	}

	static void storeHistory(String keyword, int count) {
		SearchHistory history = new SearchHistory();
		history.keyword = keyword;
		history.searchCount = count;
		history.save();
	}
}

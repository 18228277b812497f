/*
 * Starts a search with the history screen's current input text when the keyboard sends its search
 * action.
 */
package com.solrirex.totalsearch.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener
{
	SearchEditorActionListener(SearchHistoryActivity sa)
	{
		searchActivity = sa;
	}
	final SearchHistoryActivity searchActivity;
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		boolean handled = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH)
		{
			searchActivity.search(searchActivity.searchInput.getText().toString());
			handled = true;
		}
		// Returning false for any other action leaves it to the editor's default handling.
		return handled;
	}
}

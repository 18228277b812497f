/*
 * Click handler that opens the search history screen, then finishes the result screen so Back does
 * not return to it.
 */
package com.solrirex.totalsearch.activity;

import android.content.Intent;
import android.view.View;

class OpenHistoryClickListener implements View.OnClickListener
{
	OpenHistoryClickListener(SearchResultActivity ra)
	{
		resultActivity = ra;
	}
	final SearchResultActivity resultActivity;
	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(view.getContext(), SearchHistoryActivity.class);
		resultActivity.startActivity(intent);
		resultActivity.finish();
	}
}

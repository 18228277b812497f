/*
 * WebView client for result pages; returning false keeps each clicked link loading inside the same
 * WebView.
 */
package com.solrirex.totalsearch.Fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ResultWebViewClient extends WebViewClient {
  final SearchResultFragment fragment;

  ResultWebViewClient(SearchResultFragment searchResultFragment) {
    this.fragment = searchResultFragment;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    return false;
  }
}

/*
 * Handler tied to one SearchResultFragment: message code 10001 moves that fragment's web view back
 * one page when it has history; other codes are ignored.
 */
package com.solrirex.totalsearch.Fragment;

import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler {
  final SearchResultFragment fragment;

  ResultHandler(SearchResultFragment searchResultFragment) {
    this.fragment = searchResultFragment;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 10001:
        if (fragment.webView.canGoBack()) {
          fragment.webView.goBack();
        }
        break;
      default:
        break;
    }
  }
}

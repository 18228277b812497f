/*
 * One search result page shown in a WebView. newInstance stores an index and URL as arguments;
 * onAttach reads them and registers this page's handler with the hosting SearchResultActivity
 * under that index, and onCreateView loads the URL. The activity can then send the handler a
 * message to make this page go back.
 */
package com.solrirex.totalsearch.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;
import com.solrirex.totalsearch.R;
import com.solrirex.totalsearch.activity.SearchResultActivity;

public class SearchResultFragment extends Fragment {
  WebView webView;
  /**
   * ResultHandler reads webView directly, so messages should arrive only after onCreateView has
   * set it.
   */
  public Handler handler = new ResultHandler(this);
  private String url;
  private int index;
  private SearchResultActivity activity;

  public static SearchResultFragment newInstance(int index, String url) {
    SearchResultFragment searchResultFragment = new SearchResultFragment();
    Bundle args = new Bundle();
    args.putInt("index", index);
    args.putString("url", url);
    searchResultFragment.setArguments(args);
    return searchResultFragment;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Arguments are read without a null check, so the fragment must be built through newInstance.
    Bundle args = getArguments();
    url = args.getString("url");
    index = args.getInt("index");
    // The host must be a SearchResultActivity, otherwise the cast throws ClassCastException.
    this.activity = (SearchResultActivity) activity;
    // Registering under the index lets the activity reach this page's handler by its position.
    this.activity.registerHandler(handler, index);
  }

  @SuppressLint("SetJavaScriptEnabled")
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.search_result_fragment_layout, container, false);
    webView = (WebView) view.findViewById(R.id.search_result_webView);
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setSupportZoom(true);
    settings.setDomStorageEnabled(true);
    webView.setWebViewClient(new ResultWebViewClient(this));
    // A null URL leaves the WebView blank.
    if (url != null) {
      webView.loadUrl(url);
    }
    return view;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    activity = null;
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("SearchResultFragment");
  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("SearchResultFragment");
  }
}

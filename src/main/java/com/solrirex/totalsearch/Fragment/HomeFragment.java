/*
 * Home screen fragment with a menu button and a search box area, both handled by one click
 * listener. Menu taps go to a listener the host sets through setMenuListener, and search box taps
 * open SearchHistoryActivity. Page start and end are reported to MobclickAgent on resume and
 * pause.
 */
package com.solrirex.totalsearch.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.solrirex.totalsearch.R;
import com.solrirex.totalsearch.activity.SearchHistoryActivity;

public class HomeFragment extends Fragment implements View.OnClickListener {
  private MenuClickListener menuListener;
  private View rootView;
  private ImageView menuButton;
  private LinearLayout searchBorder;

  public void setMenuListener(MenuClickListener menuListener) {
    this.menuListener = menuListener;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.home_menu_button:
        // A menu tap does nothing if no listener has been set yet.
        if (menuListener != null) {
          menuListener.onMenuClick();
        }
        break;
      case R.id.home_search_border:
        startActivity(new Intent(getActivity(), SearchHistoryActivity.class));
        break;
      default:
        break;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // With a null parent the root element's layout params are not applied against the container.
    rootView = inflater.inflate(R.layout.home_fragment_layout, null);

    menuButton = (ImageView) rootView.findViewById(R.id.home_menu_button);
    searchBorder = (LinearLayout) rootView.findViewById(R.id.home_search_border);

    // The fragment listens to both views and onClick tells them apart by view id.
    menuButton.setOnClickListener(this);
    searchBorder.setOnClickListener(this);

    return rootView;
  }

  @Override
  public void onPause() {
    super.onPause();
    // The page name must match the one given to onPageStart in onResume so the two calls pair up.
    MobclickAgent.onPageEnd("HomeFragment");
  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("HomeFragment");
  }
}

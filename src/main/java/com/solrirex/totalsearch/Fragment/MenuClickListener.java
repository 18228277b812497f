/*
 * Callback a host implements to react to HomeFragment's menu button.
 */
package com.solrirex.totalsearch.Fragment;

public interface MenuClickListener {
    void onMenuClick();
}

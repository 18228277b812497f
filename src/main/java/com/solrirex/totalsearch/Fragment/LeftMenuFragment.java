/*
 * Side menu fragment whose clicks, told apart by view id, clear stored search histories, share the
 * app's download link through a chooser, or open an email app to the support address. The share
 * link comes from a remote config parameter, so sharing depends on that value having been fetched.
 */
package com.solrirex.totalsearch.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.umeng.onlineconfig.OnlineConfigAgent;
import com.solrirex.totalsearch.R;
import com.solrirex.totalsearch.activity.MainActivity;
import com.solrirex.totalsearch.data.AppDatabase;

public class LeftMenuFragment extends Fragment implements View.OnClickListener {
    private View view;
    private MainActivity mainActivity;

    /**
     * Each call opens a new AppDatabase on the host activity, clears the histories, then confirms
     * with a short toast at the bottom centre.
     */
    private void clearCache() {
        AppDatabase database = new AppDatabase(getActivity());
        database.clearHistories();
        Toast toast = Toast.makeText(getActivity(), R.string.clear_cache_success, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        toast.show();
    }


    private void shareApp(Context context) {
        Resources res = context.getResources();
        OnlineConfigAgent agent = OnlineConfigAgent.getInstance();
        String downloadUrl = agent.getConfigParams(context, "app_download_url");
        // With no download link, nothing is shared and no message is shown.
        if (downloadUrl == null) {
            return;
        }
        // The text sent is the localized share_content string, a space, then the link.
        String share_content = res.getString(R.string.share_content) + " " + downloadUrl;
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, res.getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, share_content);
        // FLAG_ACTIVITY_NEW_TASK is needed when the context passed in is not an activity.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(shareIntent, res.getString(R.string.share_activity_title)));
    }

    private void contactMe() {
        // ACTION_SENDTO with a mailto URI limits the choice to email apps; startActivity throws
        // ActivityNotFoundException if none is installed.
        Uri uri = Uri.parse("mailto:support@mail.example");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftmenu_clearcache:
                clearCache();
                break;
            case R.id.leftmenu_share:
                shareApp(getActivity());
                break;
            case R.id.leftmenu_concactme:
                contactMe();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.leftmenu, null);
        // The host is cast to MainActivity, so attaching this fragment to any other activity
        // throws ClassCastException.
        mainActivity = (MainActivity) getActivity();
        return view;
    }
}

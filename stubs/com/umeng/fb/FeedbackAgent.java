/*
 * Stand-in for Umeng's feedback service (not served by any registry): instead of the service's
 * conversation screen it opens the user's mail app.
 */
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class FeedbackAgent {

	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void startFeedbackActivity() {
		// No address is filled in, so the user picks the recipient.
		context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
	}
}

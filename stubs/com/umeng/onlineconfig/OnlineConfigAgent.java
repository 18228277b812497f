/*
 * Replacement for Umeng's online-parameter server and SDK (not served by any registry): reads a
 * JSON object of parameters from the URL that the system property "umeng.onlineconfig.url" names
 * (a file: URL, or an http address on this machine), keeps them in the app's SharedPreferences and
 * hands them to the listener.
 */
package com.umeng.onlineconfig;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;

public class OnlineConfigAgent {

	public static final String URL_PROPERTY = "umeng.onlineconfig.url";
	private static final String PREFERENCES = "umeng_onlineconfig";
	private static final OnlineConfigAgent instance = new OnlineConfigAgent();

	private UmengOnlineConfigureListener listener;

	public static OnlineConfigAgent getInstance() {
		return instance;
	}

	public void setOnlineConfigListener(UmengOnlineConfigureListener configureListener) {
		listener = configureListener;
	}

	public void removeOnlineConfigListener() {
		listener = null;
	}

	/** With no setting, or when the read fails, the kept parameters stay and nobody is called. */
	public void updateOnlineConfig(Context context) {
		String url = System.getProperty(URL_PROPERTY);
		if (url == null) {
			return;
		}
		JSONObject data;
		try {
			// The read runs on the calling thread and blocks it, whereas Umeng's SDK fetches in
			// the background.
			InputStream in = new URL(url).openStream();
			try {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;) {
					bytes.write(buffer, 0, n);
				}
				data = new JSONObject(bytes.toString("UTF-8"));
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return;
		}
		SharedPreferences.Editor editor = preferences(context).edit().clear();
		for (Iterator<String> keys = data.keys(); keys.hasNext();) {
			String key = keys.next();
			editor.putString(key, data.optString(key));
		}
		editor.commit();
		if (listener != null) {
			listener.onDataReceived(data);
		}
	}

	/** The kept value, or null for a key that the parameters lack. */
	public String getConfigParams(Context context, String key) {
		return preferences(context).getString(key, null);
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}

/*
 * Replacement for Umeng's online-parameter callback (the Umeng online-parameter SDK is not served
 * by any registry): told each time a new set of parameters has been kept.
 */
package com.umeng.onlineconfig;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {

	void onDataReceived(JSONObject data);
}

/*
 * Stand-in for Umeng's update service (not served by any registry): it finds no update.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	public static void update(Context context) {
	}
}

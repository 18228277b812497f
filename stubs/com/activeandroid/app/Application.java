/*
 * Replacement for ActiveAndroid's Application (the ORM is not served by any registry): opens the
 * app's database once, when the process starts.
 */
package com.activeandroid.app;

import com.activeandroid.ActiveAndroid;

public class Application extends android.app.Application {

	@Override
	public void onCreate() {
		super.onCreate();
		ActiveAndroid.initialize(this);
	}
}

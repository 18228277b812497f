/*
 * Replacement for the SlidingMenu library's canvas transformer (not served by any registry),
 * under the name the app calls it by: changes the menu's canvas as the menu opens.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.graphics.Canvas;

public interface g {

	/** percentOpen runs from 0 (closed) to 1 (open). */
	void a(Canvas canvas, float percentOpen);
}

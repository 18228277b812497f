/*
 * Maps progress t to (t - 1)^3 + 1, so 0.5 becomes 0.875: fast start, gentle finish.
 */
package com.solrirex.totalsearch.activity;

import android.view.animation.Interpolator;

final class EaseOutCubicInterpolator implements Interpolator
{
	@Override
	public float getInterpolation(float input)
	{
		float shifted = input - 1.0F;
		return shifted * (shifted * shifted) + 1.0F;
	}
}

/*
 * Clips an ImageView's drawing to a rounded rectangle. onLayout records the view's bounds, and
 * draw paints a white rounded rectangle into one offscreen layer. It then draws the image into a
 * second layer whose SRC_IN paint keeps only the image pixels that lie over that rectangle.
 */
package com.solrirex.totalsearch.Util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {

	private final RectF    bounds = new RectF();
	/**
	 * Starts in dp units; initPaints multiplies it by the screen density, so the default 6 becomes
	 * 12 px at density 2.0.
	 */
	private float          cornerRadius = 6;
	private final Paint    maskPaint = new Paint();
	private final Paint    paint = new Paint();

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	/**
	  * Initialize Paint.
	  */
	private void initPaints() {
		maskPaint.setAntiAlias(true);
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		final float density = getResources().getDisplayMetrics().density;
		// Runs once, from the constructor, so only the default radius is scaled.
		cornerRadius = cornerRadius*density;
	}
	
	@Override
	public void draw(Canvas canvas) {
		canvas.saveLayer(bounds, paint, Canvas.ALL_SAVE_FLAG);
		canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
		// With SRC_IN, the image layer keeps only the pixels over the rounded rectangle when it is
		// restored, so the corners outside the shape drop out.
		canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG);
		super.draw(canvas);
		canvas.restore();
	}

	/**
	  * {@inheritDoc}
	  */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		final int width = getWidth();
		final int height = getHeight();
		// Bounds are in the view's own coordinates, from its origin to its current width and
		// height; draw reads them on every pass.
		bounds.set(0, 0, width,height);
	}

	/**
	 * The value is stored as given, without the density scaling that the default radius gets, and
	 * invalidate redraws the view with it.
	 */
	public void setRectAdius(float newValue) {
		cornerRadius = newValue;
		invalidate();
	}
}

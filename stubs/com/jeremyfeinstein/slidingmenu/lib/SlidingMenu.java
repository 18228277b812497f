/*
 * Replacement for the SlidingMenu library (not served by any registry), with the members the app
 * calls: a menu lying behind an activity's content, shown by sliding the content aside.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int SLIDING_CONTENT = 1;

	/** Changes the menu's canvas as the menu opens. */
	public interface CanvasTransformer {

		/** percentOpen runs from 0 (closed) to 1 (open). */
		void transformCanvas(Canvas canvas, float percentOpen);
	}

	private final FrameLayout behind;
	private final FrameLayout above;
	private final Paint fade = new Paint();
	private View menu;
	private CanvasTransformer transformer;
	private Drawable shadow;
	private int shadowWidth;
	private int behindOffset;
	private float fadeDegree;
	private int touchMode;
	private boolean open;
	private float percentOpen;
	private ValueAnimator slide;
	private float downX;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		above = new FrameLayout(context);
		addView(behind);
		addView(above);
		behind.setVisibility(View.INVISIBLE);
		setWillNotDraw(false);
	}

	/** Only the left menu is offered. */
	public void setMode(int mode) {
	}

	public void setTouchModeAbove(int mode) {
		// Any mode but full-screen turns swiping off here, including 0, the default; in
		// SlidingMenu that is margin mode, which still lets an edge swipe open the menu.
		touchMode = mode;
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
	}

	public void setShadowDrawable(int resId) {
		shadow = getResources().getDrawable(resId);
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
	}

	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	public void setBehindCanvasTransformer(CanvasTransformer canvasTransformer) {
		transformer = canvasTransformer;
	}

	/** Attaches to the activity: its content becomes the layer above the menu. */
	public void attachToActivity(Activity activity, int slideStyle) {
		// slideStyle is ignored: the content view is always wrapped, and SlidingMenu's window
		// style, which also slides the action bar, is not offered.
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// The content layer is opaque, with the window's background, so the menu doesn't show through.
		TypedArray window = activity.getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
		above.setBackgroundResource(window.getResourceId(0, 0));
		window.recycle();
		while (content.getChildCount() > 0) {
			View child = content.getChildAt(0);
			content.removeViewAt(0);
			above.addView(child);
		}
		content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int layoutId) {
		behind.removeAllViews();
		menu = LayoutInflater.from(getContext()).inflate(layoutId, behind, false);
		behind.addView(menu);
	}

	public View getMenu() {
		return menu;
	}

	/** Toggles the menu open or closed, sliding the content aside or back. */
	public void toggle() {
		open = !open;
		if (slide != null) {
			slide.cancel();
		}
		slide = ValueAnimator.ofFloat(percentOpen, open ? 1 : 0);
		slide.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				percentOpen = (Float) animation.getAnimatedValue();
				above.setTranslationX(percentOpen * (getWidth() - behindOffset));
				behind.setVisibility(percentOpen > 0 ? View.VISIBLE : View.INVISIBLE);
				invalidate();
			}
		});
		slide.start();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int width = right - left;
		behind.layout(0, 0, width - behindOffset, bottom - top);
		above.layout(0, 0, width, bottom - top);
		above.setTranslationX(percentOpen * (width - behindOffset));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		behind.measure(MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - behindOffset), MeasureSpec.EXACTLY), height);
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		if (child != behind) {
			if (shadow != null && percentOpen > 0) {
				int left = (int) above.getTranslationX();
				shadow.setBounds(left - shadowWidth, 0, left, getHeight());
				shadow.draw(canvas);
			}
			return super.drawChild(canvas, child, drawingTime);
		}
		canvas.save();
		if (transformer != null) {
			transformer.transformCanvas(canvas, percentOpen);
		}
		boolean more = super.drawChild(canvas, child, drawingTime);
		canvas.restore();
		// The menu darkens as it closes, by up to the fade degree.
		fade.setColor(Color.argb((int) (255 * fadeDegree * (1 - percentOpen)), 0, 0, 0));
		canvas.drawRect(0, 0, behind.getWidth(), behind.getHeight(), fade);
		return more;
	}

	/** In full-screen touch mode a horizontal swipe across the content toggles the menu. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			return false;
		}
		return event.getAction() == MotionEvent.ACTION_MOVE && isSwipe(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The content doesn't follow the finger as it does in SlidingMenu; a swipe only toggles
		// the menu once the finger lifts.
		if (event.getAction() == MotionEvent.ACTION_UP && isSwipe(event)) {
			toggle();
		}
		return touchMode == TOUCHMODE_FULLSCREEN;
	}

	/** A swipe to the right opens a closed menu; one to the left closes an open menu. */
	private boolean isSwipe(MotionEvent event) {
		float dx = event.getX() - downX;
		return touchMode == TOUCHMODE_FULLSCREEN && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
				&& (dx > 0) != open;
	}
}

/*
 * ScrollView that tells a pull-to-refresh container whether it sits at its top or bottom edge, and
 * that only takes over a touch gesture when the drag is steep enough. onInterceptTouchEvent
 * consults its gesture detector. Every change of scroll position is passed on to one optional
 * listener.
 */
package com.solrevik.newtradingmode.common.view.pull_refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class PullableScrollView extends ScrollView implements Pullable {
	private GestureDetector gestureDetector;
	private ScrollChangedListener scrollChangedListener;
	/**
	 * Callback with no arguments, run after each scroll position change, so the listener has to
	 * read the position itself.
	 */
	public interface ScrollChangedListener{
		void onScrollChanged2();
	}

	public void setOnMyScrollChangeListener(ScrollChangedListener scrollChangedListener){
		this.scrollChangedListener = scrollChangedListener;
	}
	public PullableScrollView(Context context) {
		super(context);
		gestureDetector = new GestureDetector(context, new ScrollGestureListener());
	}

	public PullableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new ScrollGestureListener());
	}

	public PullableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		gestureDetector = new GestureDetector(context, new ScrollGestureListener());
	}

	@Override
	public boolean isAtTop() {
		if (getScrollY() == 0)
			return true;
		else
			return false;
	}

	@Override
	public boolean isAtBottom() {
		if (getChildCount() >= 1) {
			// Bottom is reached once the scroll offset covers the child's height beyond the
			// viewport. A 1500 px child in a 500 px view is at bottom from scrollY 1000, and a
			// child shorter than the view counts as at bottom even at scrollY 0.
			return getScrollY() >= getChildAt(0).getHeight() - getMeasuredHeight();
		}
		return false;

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Intercepts only when ScrollView itself would intercept and the detector also judges the
		// move vertical. Otherwise the event stays with the child.
		if (super.onInterceptTouchEvent(ev)) {
			return gestureDetector.onTouchEvent(ev);
		} else {
			return false;
		}
	}

	class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float
				distanceX, float distanceY) {
			Log.i("boolean",""+(Math.abs(distanceY/3) > Math.abs(distanceX)));
			Boolean b = (Math.abs(distanceY / 3) > Math.abs(distanceX));
			// The move counts as vertical when the vertical step is more than three times the
			// horizontal one. With dy 30 and dx 8, 30/3 = 10 > 8 and the event is intercepted;
			// with dx 12 it is not.
			return (Math.abs(distanceY / 3) > Math.abs(distanceX));
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if(scrollChangedListener != null){
			scrollChangedListener.onScrollChanged2();
		}
	}
}

/*
 * WebView whose top and bottom tests let a pull-to-refresh container decide when a pull may start.
 */
package com.solrevik.newtradingmode.common.view.pull_refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class PullableWebView extends WebView implements Pullable {

	public PullableWebView(Context context) {
		super(context);
	}

	public PullableWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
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
		// getScale() converts the content height into view pixels before the viewport height is
		// subtracted.
		return getScrollY() >= getContentHeight() * getScale() - getMeasuredHeight();

	}

}

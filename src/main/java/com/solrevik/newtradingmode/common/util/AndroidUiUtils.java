/*
 * Static helpers for Android UI code: check whether the app runs in the foreground with the screen
 * unlocked, force focus onto a view, convert dp to pixels, place popups, and set text with a fixed
 * color. The methods share no state, and isAppInForeground calls isScreenUnlocked as its last
 * check.
 */
package com.solrevik.newtradingmode.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

public class AndroidUiUtils {


	/**
	 * Scans the running processes for one named like this package with importance 100, the value
	 * of RunningAppProcessInfo.IMPORTANCE_FOREGROUND. A match returns true only if the screen is
	 * also unlocked; otherwise the scan goes on. A null list, no match or a locked screen gives
	 * false.
	 */
	public static boolean isAppInForeground(Context context){
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = context.getPackageName();
		List<RunningAppProcessInfo> list = am.getRunningAppProcesses();
		if(list != null){
			for(RunningAppProcessInfo info : list){
				if(info.processName.equals(packageName)
						&& info.importance == 100){
					if(isScreenUnlocked(context)){
						return true;
					}
				}
			}
			return false;
		}else {
			return false;
		}
	}
	
	/**
	 * 判断屏幕是否已解锁
	 */
	public static final boolean isScreenUnlocked(Context context){
		KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		// inKeyguardRestrictedInputMode is true while the lock screen restricts input, so its
		// negation means unlocked.
		return !km.inKeyguardRestrictedInputMode();
	}
	
	public static void requestViewFocus(View view){
		 if(view != null){
			 // Both focusable flags are set first because requestFocus does nothing on a view that
			 // cannot take focus, and in touch mode it also needs focusable-in-touch-mode.
			 view.setFocusable(true);
			 view.setFocusableInTouchMode(true);
			 view.requestFocus();
			 view.requestFocusFromTouch();
		 }
	}
	
	public static void logDebug(String msg){
		Log.d("GTS", msg);
	}

	public static void setTextSizeFromRes(TextView tv, int res) {
		// getDimensionPixelSize has already scaled the dimension to whole pixels, so the size is
		// applied in px to avoid scaling it twice; a 16dp dimen at density 2 becomes 32px.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getResources().getDimensionPixelSize(res));
	}

	/** unit used is px */
	public static int dpToPx(float dp) {
		// System resources supply the device density without a Context; the cast truncates, so
		// 10.5dp at density 1.5 is 15.75 and returns 15.
		float density = Resources.getSystem().getDisplayMetrics().density;
		return (int) (dp * density);
	}

	public static void showPopupAtBottom(PopupWindow popup, View anchor) {
		// The anchor only supplies the window token; the popup sits centered at the bottom of the
		// window with no offset.
		popup.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER, 0, 0);
	}

	public static void showPopupAtTop(PopupWindow popup, Activity activity) {
		popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP
				| Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@SuppressWarnings("unchecked")
	public static <T extends View> T findView(View parent, int id) {
 		// The cast is unchecked, so a wrong T shows up as a ClassCastException at the caller's
 		// assignment; an id that is not found gives null.
 		return (T) parent.findViewById(id);
	}

	public static void show(View view) {
		view.setVisibility(View.VISIBLE);
	}
	
	public static void setRedText(TextView tv, int res) {
		// res is a string resource id; the color comes from the shared red color resource, and the
		// two methods below follow the same pattern.
		tv.setText(res);
		tv.setTextColor(tv.getResources().getColor(com.solrevik.frnewtrading.R.color.common_red));
	}
	
	public static void setGreenText(TextView tv, int res) {
		tv.setText(res);
		tv.setTextColor(tv.getResources().getColor(com.solrevik.frnewtrading.R.color.common_green));
	}
	
	public static void setGrayText(TextView tv, int res) {
		tv.setText(res);
		tv.setTextColor(tv.getResources().getColor(com.solrevik.frnewtrading.R.color.common_gray_text));
	}

}

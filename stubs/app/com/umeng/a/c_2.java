package com.umeng.a;

import android.content.Context;

/**
 * Stand-in for Umeng analytics' MobclickAgent (obfuscated name com.umeng.a.c_2): a(Context) =
 * onPause, b(Context) = onResume, b(Context, String) = reportError. The analytics server cannot
 * be had and the callers need nothing back, so nothing is recorded.
 */
public class c_2 {
    public static void a(Context context) {
    }

    public static void b(Context context) {
    }

    public static void b(Context context, String error) {
    }
}

package com.debug.log;

import android.util.Log;

/**
 * Stand-in for the debug logger com.debug.log.DebugLog: hands each message on to android.util.Log.
 */
public class DebugLog {
    private static final String TAG = "DebugLog";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}

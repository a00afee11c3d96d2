/*
 * Writes SDK messages to Android's log under one tag: progress at info level, invocations at
 * debug.
 */
package com.welretia.sdk;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "WelretiaSDK";

    public void progress(String message) {
        Log.i(TAG, message);
    }

    public void invocation(String message) {
        Log.d(TAG, message);
    }
}

package com.welretia.sdk;

import android.app.Activity;

/**
 * Entry point of the SDK. A game calls init(Activity) first; plugins build their UI on that
 * activity.
 */
public class WelretiaSDK {
    private static WelretiaSDK instance;
    private final LogUtil logUtil = new LogUtil();
    private Activity context;
    public UserInfo cachedUserInfo;

    private WelretiaSDK() {
        // use WelretiaSDK.getInstance() instead
    }

    public static WelretiaSDK getInstance() {
        if (instance == null) {
            instance = new WelretiaSDK();
        }
        return instance;
    }

    /**
     * Calling init again replaces the activity, as each test does with a fresh one.
     */
    public void init(Activity context) {
        this.context = context;
    }

    public Activity getContext() {
        return context;
    }

    public LogUtil getLogUtil() {
        return logUtil;
    }

    /**
     * Throws NullPointerException before init(), since context is still null.
     */
    public void runOnMainThread(Runnable runnable) {
        context.runOnUiThread(runnable);
    }
}

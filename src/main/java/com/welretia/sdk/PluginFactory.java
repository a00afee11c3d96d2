package com.welretia.sdk;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Creates the plugin a game names in its manifest's application meta-data, as
 * welretia.plugin.&lt;slot&gt; = the plugin's class name.
 */
public class PluginFactory {
    private static PluginFactory instance;

    private PluginFactory() {
        // use PluginFactory.getInstance() instead
    }

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    /**
     * Returns a new instance of the plugin configured for the slot, or null when none is
     * configured or it can't be created.
     */
    public Object initPlugin(int type) {
        // Requires WelretiaSDK.init() first. With no activity, this throws, is caught below, and
        // the method returns null.
        Activity context = WelretiaSDK.getInstance().getContext();
        // Declared outside try so the failure log can name the class. It stays null if the
        // meta-data lookup failed.
        String className = null;
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            className = metaData == null ? null : metaData.getString("welretia.plugin." + type);
            // Needs a public no-argument constructor. A new instance is made on each call, and its
            // type is not checked here.
            return className == null ? null : Class.forName(className).getConstructor().newInstance();
        } catch (Exception e) {
            WelretiaSDK.getInstance().getLogUtil().progress("插件加载失败: " + className + ", " + e);
            return null;
        }
    }
}

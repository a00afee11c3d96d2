/*
 * Routes leaderboard calls to one ILeaderboard plugin held by a single shared instance. init asks
 * PluginFactory for plugin 10 and falls back to WelretiaDefaultLeaderboard when none is returned,
 * so after init a plugin is present. Until init runs, each method does nothing: isSupport answers
 * false and the other calls return without touching the listener.
 */
package com.welretia.sdk.plugin;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.ILeaderboard;
import com.welretia.sdk.ILeaderboardListener;
import com.welretia.sdk.PluginFactory;
import com.welretia.sdk.impl.WelretiaDefaultLeaderboard;

/**
 * 排行榜插件的代理类。
 *
 * @see com.welretia.sdk.ILeaderboard
 */
public class WelretiaLeaderboard {
    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static WelretiaLeaderboard instance;
    private ILeaderboard leaderboardsPlugin;

    private WelretiaLeaderboard() {
        // use WelretiaLeaderboard.getInstance() instead
    }

    public static WelretiaLeaderboard getInstance() {
        if (instance == null) {
            instance = new WelretiaLeaderboard();
        }
        return instance;
    }

    public void init() {
        // Calling init again replaces the held plugin with the result of a fresh lookup.
        this.leaderboardsPlugin = (ILeaderboard) PluginFactory.getInstance().initPlugin(10);

        if (this.leaderboardsPlugin == null) {
            // Load WelretiaDefaultLeaderboard
            WelretiaSDK.getInstance().getLogUtil().progress("加载默认排行榜插件: WelretiaDefaultLeaderboard");
            this.leaderboardsPlugin = new WelretiaDefaultLeaderboard();
        }
    }

    public boolean isSupport(String methodName) {
        if (leaderboardsPlugin == null) {
            // Before init there is no plugin, so every method name counts as unsupported.
            return false;
        }
        return leaderboardsPlugin.isSupportMethod(methodName);
    }

    public void loadCurrentPlayerLeaderboardScore(int leaderboardId, ILeaderboardListener listener) {
        if (leaderboardsPlugin == null) {
            // The listener is not called on this early return.
            return;
        }
        this.leaderboardsPlugin.loadCurrentPlayerLeaderboardScore(leaderboardId, listener);
    }

    public void loadLeaderboard(int leaderboardId, int timeScope, int collection, ILeaderboardListener listener) {
        if (leaderboardsPlugin == null) {
            return;
        }
        this.leaderboardsPlugin.loadLeaderboard(leaderboardId, timeScope, collection, listener);
    }

    public void submitScore(int leaderboardId, int score) {
        if (leaderboardsPlugin == null) {
            return;
        }
        this.leaderboardsPlugin.submitScore(leaderboardId, score);
    }
}

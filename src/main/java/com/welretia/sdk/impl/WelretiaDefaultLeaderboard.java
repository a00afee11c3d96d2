/*
 * Supplies a fallback leaderboard that shows a dialog instead of contacting any leaderboard
 * service. Both load methods log the call, then post a dialog to the main thread. The dialog is
 * built on the activity captured at construction. Pressing COMPLETED gives the listener onSuccess
 * with an empty list, while NOT COMPLETED just closes the dialog without a callback. Score
 * submission is logged and dropped, and every method name is reported as supported.
 */
package com.welretia.sdk.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.ILeaderboard;
import com.welretia.sdk.ILeaderboardListener;
import com.welretia.sdk.UserInfo;

import java.util.ArrayList;

public class WelretiaDefaultLeaderboard implements ILeaderboard {
    /**
     * Read once from the SDK when the object is built, so dialogs open on that activity even if
     * the SDK's context changes later.
     */
    private Activity context;

    public WelretiaDefaultLeaderboard() {
        this.context = WelretiaSDK.getInstance().getContext();
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Answers true for any name, so the proxy's isSupport is true whenever this fallback is
        // the loaded plugin.
        return true;
    }

    @Override
    public void loadCurrentPlayerLeaderboardScore(int leaderboardId, final ILeaderboardListener listener) {
        WelretiaSDK.getInstance().getLogUtil().invocation(WelretiaDefaultLeaderboard.class.getSimpleName()
                + ".loadCurrentPlayerLeaderboardScore()");

        final UserInfo userInfo = WelretiaSDK.getInstance().cachedUserInfo;

        // An AlertDialog has to be built and shown on the UI thread, so the work is posted there
        // and this method returns before the user chooses.
        WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(context)
                .setTitle("LeaderBoard Test")
                .setMessage("LeaderBoard is showing now, click on completed to simulate players have completed, " +
                        "click on not-completed to simulate players do not load completely.")
                .setNegativeButton("NOT COMPLETED", new DialogInterface.OnClickListener() {
                    // Empty handler: on this choice the listener receives no call at all.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("COMPLETED", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The success payload is an empty list, and leaderboardId plays no part in
                        // it.
                        listener.onSuccess(new ArrayList<>());
                    }
                })
                .create()
                .show();
            }
        });
    }

    @Override
    public void loadLeaderboard(int leaderboardId, int timeScope, int collection, final ILeaderboardListener listener) {
        WelretiaSDK.getInstance().getLogUtil().invocation(WelretiaDefaultLeaderboard.class.getSimpleName()
                + ".loadLeaderboard()");

        // Same dialog flow as above; leaderboardId, timeScope and collection do not affect the
        // result.
        WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(context)
                .setTitle("LeaderBoard Test")
                .setMessage("LeaderBoard is showing now, click on completed to simulate players have completed, " +
                        "click on not-completed to simulate players do not load completely.")
                .setNegativeButton("NOT COMPLETED", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("COMPLETED", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onSuccess(new ArrayList<>());
                    }
                })
                .create()
                .show();
            }
        });
    }

    @Override
    public void submitScore(int leaderboardId, int score) {
        // The score is only logged; nothing is stored or sent.
        WelretiaSDK.getInstance().getLogUtil().invocation(WelretiaDefaultLeaderboard.class.getSimpleName()
                + ".submitScore()");

        // Do nothing
    }

}

/*
 * Robolectric tests of how WelretiaLeaderboard picks a plugin and hands calls to it. Each test
 * calls start, which builds an activity, may put a plugin class name in meta-data slot 10, clears
 * the shared recorders, and then initializes the SDK and the leaderboard in that order. With no
 * plugin, or one that can't be loaded, the tests expect a default leaderboard to be logged and to
 * answer yes to any support check. They also expect its dialog buttons to decide whether the
 * listener gets an empty list. A configured plugin must receive every call with its arguments
 * unchanged.
 */
package com.welretia.sdk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;

import com.welretia.sdk.ILeaderboard;
import com.welretia.sdk.ILeaderboardListener;
import com.welretia.sdk.WelretiaSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WelretiaLeaderboardTest {
    /** A game's plugin: records each call it gets. */
    public static class RecordingLeaderboard implements ILeaderboard {
        /**
         * Static, so the instance the factory creates by reflection and the test read the same
         * list.
         */
        static final List<String> calls = new ArrayList<>();

        /**
         * Only submitScore is supported, so a false for anything else shows that isSupport returns
         * the plugin's answer.
         */
        public boolean isSupportMethod(String methodName) {
            return methodName.equals("submitScore");
        }

        public void loadCurrentPlayerLeaderboardScore(int leaderboardId, ILeaderboardListener listener) {
            // Compares listeners by identity, so the entry ends in true only if the caller's
            // listener arrives as is.
            calls.add("current " + leaderboardId + " " + (listener == LISTENER));
        }

        public void loadLeaderboard(int leaderboardId, int timeScope, int collection, ILeaderboardListener listener) {
            calls.add("board " + leaderboardId + " " + timeScope + " " + collection + " " + (listener == LISTENER));
        }

        public void submitScore(int leaderboardId, int score) {
            calls.add("score " + leaderboardId + " " + score);
        }
    }

    /**
     * Every list the listener receives, shared through a static field just like calls.
     */
    static final List<List<?>> results = new ArrayList<>();
    /**
     * Adds each result as one element, so a single empty result makes results equal [[]].
     */
    static final ILeaderboardListener LISTENER = results::add;

    private WelretiaLeaderboard start(String plugin) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        if (plugin != null) {
            Bundle metaData = new Bundle();
            // The factory reads the key welretia.plugin.<type>; this puts the class name under
            // type 10.
            metaData.putString("welretia.plugin.10", plugin);
            // Puts the meta-data into the package info Robolectric serves, which the factory's
            // getApplicationInfo call then returns.
            shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                    .applicationInfo.metaData = metaData;
        }
        // Both lists are static and live across tests, so they are cleared before init records
        // anything new.
        results.clear();
        RecordingLeaderboard.calls.clear();
        // The SDK must hold the activity before the leaderboard's init, because the factory gets
        // the package manager from it.
        WelretiaSDK.getInstance().init(activity);
        WelretiaLeaderboard.getInstance().init();
        return WelretiaLeaderboard.getInstance();
    }

    private static boolean logged(String message) {
        // Matches any substring, at any level, among the entries logged under the SDK's tag.
        return ShadowLog.getLogsForTag("WelretiaSDK").stream().anyMatch(log -> log.msg.contains(message));
    }

    private static void click(int button) {
        // Takes the latest dialog, and the title check ties it to the leaderboard's dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("LeaderBoard Test", shadowOf(dialog).getTitle().toString());
        dialog.getButton(button).performClick();
        // Runs work queued on the main looper after the click, so the listener has run before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initWithoutPluginUsesDefault() {
        WelretiaLeaderboard leaderboard = start(null);
        assertTrue(logged("WelretiaDefaultLeaderboard"));
        assertTrue(leaderboard.isSupport("anything"));
    }

    @Test
    public void currentPlayerScoreCompletedGivesEmptyList() {
        start(null).loadCurrentPlayerLeaderboardScore(1, LISTENER);
        click(AlertDialog.BUTTON_POSITIVE);
        // The positive button counts as completed: the listener gets exactly one empty list.
        assertEquals(List.of(List.of()), results);
    }

    @Test
    public void leaderboardNotCompletedCallsNothing() {
        start(null).loadLeaderboard(1, 2, 3, LISTENER);
        click(AlertDialog.BUTTON_NEGATIVE);
        // The negative button leaves the listener uncalled.
        assertEquals(List.of(), results);
    }

    @Test
    public void submitScoreOnDefaultOnlyLogs() {
        start(null).submitScore(1, 100);
        assertTrue(logged("WelretiaDefaultLeaderboard.submitScore()"));
        // A null latest dialog shows that submitScore on the default opened no dialog.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void configuredPluginGetsEveryCall() {
        WelretiaLeaderboard leaderboard = start(RecordingLeaderboard.class.getName());
        assertEquals(false, leaderboard.isSupport("loadLeaderboard"));
        leaderboard.loadCurrentPlayerLeaderboardScore(4, LISTENER);
        leaderboard.loadLeaderboard(5, 6, 7, LISTENER);
        leaderboard.submitScore(8, 900);
        // The calls arrive in order with unchanged arguments and the same listener.
        assertEquals(List.of("current 4 true", "board 5 6 7 true", "score 8 900"), RecordingLeaderboard.calls);
    }

    @Test
    public void missingPluginClassFallsBackToDefault() {
        WelretiaLeaderboard leaderboard = start("com.example.game.Missing");
        // The factory catches the failed class load and logs the class name before falling back.
        assertTrue(logged("com.example.game.Missing"));
        assertTrue(logged("WelretiaDefaultLeaderboard"));
        assertTrue(leaderboard.isSupport("anything"));
    }
}

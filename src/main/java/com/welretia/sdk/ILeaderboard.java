/*
 * Leaderboard operations a plugin implements: a support check by method name, listener-answered
 * score loads, and score submission.
 */
package com.welretia.sdk;

public interface ILeaderboard {
    boolean isSupportMethod(String methodName);

    void loadCurrentPlayerLeaderboardScore(int leaderboardId, ILeaderboardListener listener);

    void loadLeaderboard(int leaderboardId, int timeScope, int collection, ILeaderboardListener listener);

    void submitScore(int leaderboardId, int score);
}

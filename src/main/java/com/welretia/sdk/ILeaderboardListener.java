/*
 * Callback that receives a leaderboard load's result as an untyped list.
 */
package com.welretia.sdk;

import java.util.List;

public interface ILeaderboardListener {
    void onSuccess(List<?> result);
}

/*
 * Checks the reward video flow: a call right at launch shows no video. After four seconds a show
 * reports success to the game once, and a second call within three seconds is dropped.
 */
package com.evvario.main;

import static com.evvario.main.Launch.idle;
import static com.evvario.main.Launch.logged;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardTest {

    private static final String SUCCESS = "RemoteConfigHelper.DebugLog: success";

    @Test
    public void aWatchedVideoTellsUnityOnceAndRepeatsWithinThreeSecondsAreDropped() throws Exception {
        Launch.start();
        AdsManager.showReward();
        idle(0);
        assertEquals(0, logged("HNAd", "REWARDVIDEO 1000006366 show"));

        idle(4);
        AdsManager.showReward();
        idle(0);
        assertEquals(1, logged("UnityPlayer", SUCCESS));
        AdsManager.showReward();
        idle(0);
        assertEquals(1, logged("HNAd", "REWARDVIDEO 1000006366 show"));
        // Four seconds later a call is accepted again, and a second success reaches the game.
        idle(4);
        AdsManager.showReward();
        idle(0);
        assertEquals(2, logged("UnityPlayer", SUCCESS));
    }
}

/*
 * Runs the interstitial and full video calls through several switch sets in one test and counts
 * HNAd show lines after each step. Each withSwitches call relaunches the main activity with new
 * values, while log counts and the looper clock carry over.
 */
package com.evvario.main;

import static com.evvario.main.Launch.idle;
import static com.evvario.main.Launch.logged;
import static org.junit.Assert.assertEquals;

import com.evvario.ad.AdInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    private static final String INTERSTITIAL_2 = "INTERSTITIAL 1000006408 show";
    private static final String FULL_VIDEO = "FULLVIDEO 1000006361 show";

    @Test
    public void placementsRollAndTheAdOffCooldownAndVideoGatesHold() throws Exception {
        Launch.withSwitches("AD_6", "0");
        // The host's clock starts near 0; a real one is past any cooldown since the epoch.
        idle(30);
        AdsManager.showInterstitial("3-3");
        AdInterface.ShowInterstitial("1");
        // With AD_6 at 0, neither call logs an interstitial or full video show.
        assertEquals(0, logged("HNAd", "INTERSTITIAL"));
        assertEquals(0, logged("HNAd", FULL_VIDEO));

        Launch.withSwitches("AD_0", "100", "AD_4", "30");
        AdsManager.showInterstitial("3-3");
        assertEquals(1, logged("HNAd", INTERSTITIAL_2));
        // With AD_4 at 30, a call 10 seconds after a show is refused, and one 30 seconds after it
        // passes.
        idle(10);
        AdInterface.ShowInterstitial("3-3");
        assertEquals(1, logged("HNAd", INTERSTITIAL_2));
        idle(20);
        AdInterface.ShowInterstitial("3-3");
        assertEquals(2, logged("HNAd", INTERSTITIAL_2));
        AdInterface.ShowInterstitial("1");
        assertEquals(1, logged("HNAd", FULL_VIDEO));

        Launch.withSwitches("AD_0", "100", "AD_2", "100", "AD_4", "0");
        idle(4);
        AdInterface.ShowInterstitial("1");
        // Placement 2, called right after the full video shows, logs nothing; after idle(0) runs
        // queued messages, such as HNAd's posted dismissal, it shows.
        AdInterface.ShowInterstitial("2");
        assertEquals(2, logged("HNAd", FULL_VIDEO));
        assertEquals(2, logged("HNAd", INTERSTITIAL_2));
        idle(0);
        AdInterface.ShowInterstitial("2");
        assertEquals(3, logged("HNAd", INTERSTITIAL_2));

        Launch.withSwitches("AD_0", "0", "AD_1", "100", "AD_4", "0");
        idle(0);
        AdInterface.ShowInterstitial("1");
        // With AD_0 at 0 and AD_1 at 100, placement 1 logs a different interstitial instead of the
        // full video.
        assertEquals(1, logged("HNAd", "INTERSTITIAL 1000006367 show"));
    }
}

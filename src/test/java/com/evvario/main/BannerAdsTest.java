/*
 * Drives the game's banner, native and icon ad calls and reads the resulting visibility from
 * HNAd's log lines, using last() to get the newest state of each placement. Switch AD_5 is set to
 * 100 or 0, which makes the native roll always or never succeed.
 */
package com.evvario.main;

import static com.evvario.main.Launch.idle;
import static com.evvario.main.Launch.last;
import static com.evvario.main.Launch.logged;
import static org.junit.Assert.assertEquals;

import com.evvario.ad.AdInterface;
import com.evvario.ad.sdk.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerAdsTest {

    /**
     * Prefixes without the state, so last() matches both the true and the false lines of a
     * placement.
     */
    private static final String BANNER = "BANNER 1000006363 visible";
    private static final String NATIVE = "FEED 1000005765 visible";
    private static final String ICON = "FEED 1000006274 visible";

    @Test
    public void bannerFollowsTheGamesCalls() throws Exception {
        Launch.start();
        AdsManager.showBanner();
        assertEquals(BANNER + " true", last("HNAd", BANNER));
        AdsManager.hideBanner();
        assertEquals(BANNER + " false", last("HNAd", BANNER));
    }

    @Test
    public void nativeAdTakesTheBannersPlaceOnTheRollAndGivesItBack() throws Exception {
        Launch.withSwitches("AD_5", "100");
        AdsManager.showNativeBanner("1");
        assertEquals(BANNER + " false", last("HNAd", BANNER));
        assertEquals(NATIVE + " true", last("HNAd", NATIVE));
        AdsManager.hideNativeBanner("1");
        assertEquals(NATIVE + " false", last("HNAd", NATIVE));
        assertEquals(BANNER + " true", last("HNAd", BANNER));

        // With AD_5 at 0 the native ad stays hidden, yet the banner is still hidden; showNative2
        // then shows the native ad without the roll.
        Launch.withSwitches("AD_5", "0");
        AdsManager.showNativeBanner("1");
        assertEquals(BANNER + " false", last("HNAd", BANNER));
        assertEquals(NATIVE + " false", last("HNAd", NATIVE));
        AdManager.showNative2(null);
        assertEquals(NATIVE + " true", last("HNAd", NATIVE));
    }

    @Test
    public void iconAdShowsEvery45SecondsOnTheRollAndHidesOnRequest() throws Exception {
        Launch.withSwitches("AD_5", "100");
        AdInterface.autoIconAd();
        // No icon show is logged 44 seconds after autoIconAd; the first comes at 45.
        idle(44);
        assertEquals(0, logged("HNAd", ICON + " true"));
        idle(1);
        assertEquals(1, logged("HNAd", ICON + " true"));
        AdInterface.hideIngameIconAd();
        assertEquals(ICON + " false", last("HNAd", ICON));
        // Hiding does not stop the schedule: 45 more seconds bring a second show.
        idle(45);
        assertEquals(2, logged("HNAd", ICON + " true"));
    }
}

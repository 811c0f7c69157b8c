/*
 * With AD_3 at 100, checks that resuming the main activity starts the splash screen again only
 * once 30 seconds have passed since the splash last started.
 */
package com.evvario.main;

import static com.evvario.main.Launch.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.evvario.ad.sdk.GameSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ResumeInterstitialTest {

    @Test
    public void resumingThirtySecondsAfterTheLastSplashShowsTheSplashAd() throws Exception {
        ActivityController<MainActivity> controller = Launch.withSwitches("AD_3", "100");
        ShadowActivity activity = shadowOf(controller.get());
        idle(2);
        assertEquals(GameSplashActivity.class.getName(), activity.getNextStartedActivity().getComponent().getClassName());

        controller.pause();
        // A resume 20 seconds after the splash started at 2 seconds starts nothing; 10 more
        // seconds make 30, and the next resume starts it.
        idle(20);
        controller.resume();
        assertNull(activity.getNextStartedActivity());

        controller.pause();
        idle(10);
        controller.resume();
        assertEquals(GameSplashActivity.class.getName(), activity.getNextStartedActivity().getComponent().getClassName());
    }
}

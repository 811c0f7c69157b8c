/*
 * Launches the main activity and the splash screen under Robolectric and checks their effects
 * through the log lines the game view, ad slots and analytics write. The launch test also steps
 * the main looper's clock to show the splash activity starting after two seconds and the banner
 * becoming visible at later times.
 */
package com.evvario.main;

import static com.evvario.main.Launch.idle;
import static com.evvario.main.Launch.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.evvario.ad.sdk.GameSplashActivity;
import com.game.start.GameApp;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launchJoinsTheGameTheAdsAndTheSplash() throws Exception {
        MainActivity activity = Launch.start().get();

        assertSame(App.getGameApp(), GameApp.getGameApp());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertEquals(1, logged("UnityPlayer", "RemoteConfigHelper.DebugLog: haptics"));
        assertEquals(1, logged("HNAd", "BANNER 1000006363 show"));
        // The banner got ready before anything asked for it, so it stays hidden.
        assertEquals(1, logged("HNAd", "BANNER 1000006363 visible false"));
        // Both native layers use this placement and also stay hidden.
        assertEquals(2, logged("HNAd", "FEED 1000005765 visible false"));
        assertEquals(1, logged("HNAd", "FEED 1000006274 show"));
        assertEquals(1, logged("TalkingData", "init"));

        // No activity starts during setup; the splash is started only after two idle seconds.
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle(2);
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameSplashActivity.class.getName(), splash.getComponent().getClassName());

        // After 2 plus 18 idle seconds the banner shows for the first time; 20 more seconds give a
        // second show.
        idle(18);
        assertEquals(1, logged("HNAd", "BANNER 1000006363 visible true"));
        idle(20);
        assertEquals(2, logged("HNAd", "BANNER 1000006363 visible true"));
    }

    @Test
    public void splashScreenShowsItsLayoutAndFinishesWhenTheAdCloses() {
        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class).create().get();

        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertEquals(1, logged("GameSplashActivityxNative:", "splash onAdShow"));
        assertFalse(splash.isFinishing());
        // idle(0) runs messages already queued without moving the clock; finishing depends on one
        // queued during create.
        idle(0);
        assertTrue(splash.isFinishing());
    }
}

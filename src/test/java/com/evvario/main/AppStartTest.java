package com.evvario.main;

import static com.evvario.main.Launch.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.evvario.ad.sdk.GameSplashActivity;
import com.game.start.GameApp;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launchJoinsTheGameTheAdsAndTheSplash() throws Exception {
        MainActivity activity = Launch.withSwitches();

        assertSame(App.getGameApp(), GameApp.getGameApp());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertEquals(1, logged("UnityPlayer", "RemoteConfigHelper.DebugLog: haptics"));
        assertEquals(1, logged("HNAd", "BANNER 1000006363 show"));
        assertEquals(1, logged("HNAd", "FEED 1000005765 visible false"));
        assertEquals(1, logged("HNAd", "FEED 1000006274 show"));
        assertEquals(1, logged("TalkingData", "init"));

        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameSplashActivity.class.getName(), splash.getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(18));
        assertEquals(1, logged("HNAd", "BANNER 1000006363 visible true"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(2, logged("HNAd", "BANNER 1000006363 visible true"));
    }
}

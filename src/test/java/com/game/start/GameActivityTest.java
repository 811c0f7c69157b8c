/*
 * Launches the main activity before each test and checks GameActivity behaviour through its views,
 * stored flags, media player and logs. The checks cover the animated wait cover over the game
 * view, the settings overlay, music following the sound flag and pause/resume, flag defaults, JNI
 * calls moved to the main thread, and activity results passed to a delegate.
 */
package com.game.start;

import static com.evvario.main.Launch.idle;
import static com.evvario.main.Launch.idleMillis;
import static com.evvario.main.Launch.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvario.main.AdsManager;
import com.evvario.main.Launch;
import com.evvario.main.MainActivity;
import com.evvario.main.R;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() {
        // The host's media info for the music file, which the player needs to prepare.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        controller = Launch.start();
        activity = controller.get();
    }

    /**
     * Reads which drawable resource a button's background was inflated from, so the on and off
     * icons can be told apart.
     */
    private int icon(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * The player is private and static in GameActivity, so it is read by reflection with
     * get(null).
     */
    private static boolean musicPlaying() throws Exception {
        Field player = GameActivity.class.getDeclaredField("mMediaPlayer");
        player.setAccessible(true);
        return ((MediaPlayer) player.get(null)).isPlaying();
    }

    @Test
    public void waitTextCoversTheGameUntilTheGameHidesIt() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Added after, so drawn over, the game view.
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        View cover = content.getChildAt(content.getChildCount() - 1);
        TextView text = (TextView) ((ViewGroup) cover).getChildAt(0);

        Set<String> seen = new HashSet<>();
        // Four samples 100 ms apart see all four texts, so the dots advance on every 100 ms tick
        // and wrap after three.
        for (int i = 0; i < 4; i++) {
            idleMillis(100);
            seen.add(text.getText().toString());
        }
        assertEquals(Set.of("请稍候", "请稍候.", "请稍候..", "请稍候..."), seen);

        MainActivity.hideUnitySplash();
        // Waiting 500 ms lets the removal happen after a delay rather than at once.
        idleMillis(500);
        assertNull(cover.getParent());
        // A tick already queued may still run once; after it the loop has ended.
        idleMillis(100);
        String last = text.getText().toString();
        // Three more ticks leave the text unchanged, showing that no tick is still rescheduling
        // itself.
        idleMillis(300);
        assertEquals(last, text.getText().toString());
    }

    @Test
    public void settingsOverlayTogglesSoundAndHapticsAndHides() throws Exception {
        GameActivity.showSettings();
        View sound = activity.findViewById(R.id.sound_button);
        View haptics = activity.findViewById(R.id.haptics_button);
        View back = activity.findViewById(R.id.back);
        View overlay = (View) back.getParent();
        // The overlay is added to the window's decor view, not to the content view.
        assertSame(activity.getWindow().getDecorView(), overlay.getParent());

        sound.performClick();
        assertFalse(GameActivity.isSound(activity));
        assertEquals(R.drawable.sound_icon_off, icon(sound));
        sound.performClick();
        assertTrue(GameActivity.isSound(activity));
        assertEquals(R.drawable.sound_icon, icon(sound));
        // Turning sound back on also restarts the music.
        assertTrue(musicPlaying());

        haptics.performClick();
        assertFalse(GameActivity.isVibrateEnabled());
        assertEquals(R.drawable.haptics_icon_off, icon(haptics));
        // One haptics log line comes from launch, so the click adds a second.
        assertEquals(2, logged("UnityPlayer", "RemoteConfigHelper.DebugLog: haptics"));

        back.performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        // Showing again reuses the hidden overlay instead of adding a new one.
        GameActivity.showSettings();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertSame(overlay, back.getParent());
    }

    @Test
    public void musicFollowsTheSoundFlagAndTheActivity() throws Exception {
        GameActivity.playSound();
        assertTrue(musicPlaying());
        controller.pause();
        assertFalse(musicPlaying());
        controller.resume();
        assertTrue(musicPlaying());

        // With sound saved off, playSound starts nothing, and resume does not restart the music.
        GameActivity.save(false, activity);
        GameActivity.playSound();
        assertFalse(musicPlaying());
        controller.pause().resume();
        assertFalse(musicPlaying());
    }

    @Test
    public void flagsKeepTheirDefaultsUntilStored() {
        assertTrue(GameActivity.isSound(activity));
        assertTrue(GameActivity.isHaptics(activity));
        assertEquals(2, AdsManager.getLockType());
        assertTrue(MainActivity.isPet());
        GameActivity.saveHaptics(false, activity);
        // getLockType defaults to 2 and reads 1 after saveLockType; isPet defaults to true, and
        // savePet makes it false.
        AdsManager.saveLockType();
        MainActivity.savePet();
        // Haptics is stored under the key haptics in the data preferences file.
        assertFalse(activity.getSharedPreferences("data", Activity.MODE_PRIVATE).getBoolean("haptics", true));
        assertEquals(1, AdsManager.getLockType());
        assertFalse(MainActivity.isPet());
    }

    @Test
    public void jniCallsAreHandledOnTheMainThread() throws Exception {
        Thread game = new Thread(() -> activity.onJniCall("{\"call\":\"vibrate\"}"));
        game.start();
        game.join();
        // Until the main looper runs, the call made from another thread has not been handled;
        // idle(0) runs the posted handling, which logs the body under xNative.
        assertEquals(0, logged("xNative", "{\"call\":\"vibrate\"}"));
        idle(0);
        assertEquals(1, logged("xNative", "{\"call\":\"vibrate\"}"));
    }

    @Test
    public void activityResultsReachTheDelegate() {
        List<Object> got = new ArrayList<>();
        activity.setActivityResultDelegate((requestCode, resultCode, data) -> {
            got.add(requestCode);
            got.add(resultCode);
            got.add(data);
        });
        Intent request = new Intent(Intent.ACTION_PICK);
        Intent result = new Intent().putExtra("picked", 3);
        // receiveResult delivers the result for the request started with code 7, and the delegate
        // gets all three values, the same Intent included.
        activity.startActivityForResult(request, 7);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals(7, got.get(0));
        assertEquals(Activity.RESULT_OK, got.get(1));
        assertSame(result, got.get(2));
    }
}

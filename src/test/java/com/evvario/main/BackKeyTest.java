/*
 * Presses back on the main activity and on the game activity, and checks that each raises a quit
 * dialog. Cancelling the dialog closes it and leaves the activity running.
 */
package com.evvario.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.game.start.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {

    /**
     * Dispatches only the key-down event, runs queued messages, and returns the most recently
     * created dialog.
     */
    private static AlertDialog pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Launch.idle(0);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void backAsksToQuitAndCancelKeepsPlaying() throws Exception {
        MainActivity activity = Launch.start().get();
        AlertDialog quit = pressBack(activity);
        assertTrue(quit.isShowing());
        quit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Launch.idle(0);
        assertFalse(quit.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backOnTheGameActivityAsksToQuitToo() {
        // setup() runs create, start and resume, so the key reaches a resumed activity.
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertTrue(pressBack(activity).isShowing());
    }
}

// Stand-in for the Unity engine's player view (the real engine is not part of this code).
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
    }

    /** Logs the message that the game object would receive. */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", gameObject + "." + method + ": " + message);
    }

    public boolean injectEvent(KeyEvent event) {
        return dispatchKeyEvent(event);
    }
}

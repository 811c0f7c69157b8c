// Stand-in for the ad and login SDK's entry point (the SDK and its remote-switch server are not
// part of this code). The lifecycle hooks do nothing; the remote switches come from a local file.
package com.hn.union.hnu.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;

import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.UserInfo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Login succeeds at once with an empty UserInfo, so onFailure is never called here, and quit asks
 * through a plain AlertDialog. A missing or unreadable switch file goes to onFail, and the file's
 * whole content, read as UTF-8 and not parsed, goes to onSuccess.
 */
public class HNCUnionSDK {
    /** The file in the app's files folder that holds the remote-switch JSON. */
    public static final String CUSTOM_DATA_FILE = "hn_custom_data.json";

    public static void attachBaseContext(Application application) {
    }

    public static void onApplicationCreate(Application application) {
    }

    public static void onApplicationConfigurationChanged(Application application, Configuration newConfig) {
    }

    public static void onApplicationTerminate(Application application) {
    }

    public static void onApplicationLowMemory(Application application) {
    }

    public static void onMainActivityCreate(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
            int[] grantResults) {
    }

    public static void requestCustomData(Activity activity, IHNCustomListener listener) {
        File file = new File(activity.getFilesDir(), CUSTOM_DATA_FILE);
        try {
            listener.onSuccess(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            listener.onFail("no custom data: " + e);
        }
    }

    public static void login(Activity activity, IHNELoginResultListener listener) {
        listener.onSuccess(new UserInfo());
    }

    public static void quit(Activity activity, final IHNQuitResultListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", (dialog, which) -> listener.onQuit())
                .setNegativeButton("Cancel", (dialog, which) -> listener.onCancel())
                .show();
    }
}

/*
 * Hosts the game. It loads the "GameApi" native library when the class loads, and in onCreate
 * covers the screen with a black layer whose "请稍候" text animates until hideUnitySplash removes it.
 * It then starts the ad layer through AdsManager.init. Each lifecycle, intent, result and
 * permission callback is passed to HNCUnionSDK after super, and pause and resume also reach
 * AdsManager. The static helpers rely on mActivity, which is set in onCreate, and the pet flag
 * lives in the same "data" preferences file as the lock type in AdsManager.
 */
package com.evvario.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.start.GameActivity;
import com.game.start.Logger;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.evvario.ad.sdk.AdManager;

public class MainActivity extends GameActivity {
    static {
        System.loadLibrary("GameApi");
    }

    /**
     * Bound to the main looper, so loading and hideUnitySplash post their work to the UI thread.
     */
    static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HANDLER_MSG_CALLJAVA) {
                final String content = (String) msg.obj;
            }
            super.handleMessage(msg);
        }
    };

    private static int loadingCount = 0;
    /**
     * Non-null while the wait layer is on screen; the loading loop keeps going only while it is
     * set.
     */
    private static RelativeLayout mBannerContainer;
    private static TextView mTextView;
    static final int HANDLER_MSG_CALLJAVA = 1000;
    public static Activity mActivity;


    /**
     * Re-posts itself every 100 ms while the layer exists. It steps loadingCount through 0, 1, 2
     * and 3 for the suffixes "", ".", ".." and "...", and resets the count when it reaches 4. The
     * check runs when the next tick is scheduled, so one tick already posted still runs after the
     * layer is removed, and then the loop stops.
     */
    private static void loading() {
        if (mBannerContainer != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String[] item = new String[4];
                    item[0] = "";
                    item[1] = ".";
                    item[2] = "..";
                    item[3] = "...";
                    if (loadingCount >= 4) {
                        loadingCount = 0;
                    }
                    if (mTextView != null) {
                        mTextView.setText("请稍候" + item[loadingCount]);
                    }

                    loadingCount++;
                    loading();
                }
            }, 100);
        }

    }

    /**
     * Can be called from any thread; the layer is removed on the UI thread 500 ms later.
     */
    public static void hideUnitySplash() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The null check makes a second call do nothing, and clearing the field
                        // also ends the loading loop.
                        if (null != mBannerContainer) {
                            ((ViewGroup) mBannerContainer.getParent()).removeView(mBannerContainer);
                            mBannerContainer = null;
                        }
                    }
                }, 500);

            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate, because window features must be requested before any
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The wait text covers the game view until the game calls hideUnitySplash.
        mBannerContainer = new RelativeLayout(this);
        mBannerContainer.setBackgroundColor(Color.BLACK);
        mTextView = new TextView(this);
        mTextView.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mBannerContainer.addView(mTextView, textParams);
        addContentView(mBannerContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loading();
        HNCUnionSDK.onMainActivityCreate(this);
        // Must be set before hideUnitySplash, savePet or isPet are used, since they read it.
        mActivity = this;
        // AdsManager keeps its own reference to the activity and schedules the splash from here.
        AdsManager.init(this);
    }

    private static String getUnityNativeLibraryPath(Context context) {
        return context.getApplicationInfo().nativeLibraryDir;
    }

    /**
     * Tries the absolute path under nativeLibraryDir first and then the plain library name; for
     * example, libName "main" gives dir + "/libmain.so". Returns "" on success, otherwise the text
     * from logLoadLibMainError. A SecurityException from either attempt is caught by the outer
     * try.
     */
    private static String loadNative(String nativeLibraryDir, String libName) {
        String libPath = nativeLibraryDir + ("/" + "lib" + libName + ".so");
        try {
            try {
                System.load(libPath);

                return "";
            } catch (UnsatisfiedLinkError e2) {
                try {
                    System.loadLibrary(libName);

                    return "";
                } catch (UnsatisfiedLinkError e3) {
                    return logLoadLibMainError(libPath, e3.toString(), libName);
                }
            }
        } catch (SecurityException e) {
            return logLoadLibMainError(libPath, e.toString(), libName);
        }

    }

    private static String logLoadLibMainError(String libPath, String error, String libName) {
        // libPath is accepted, but the message uses only the library name and the error.
        return "Failed to load 'lib" + libName + ".so'\n\n" + error;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Logger.log("onRestart");
        HNCUnionSDK.onRestart(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.log("onStart");
        HNCUnionSDK.onStart(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log("onPause");
        HNCUnionSDK.onPause(this);
        // Sets the flag that the next onResume checks before showing the return interstitial.
        AdsManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        HNCUnionSDK.onResume(this);
        Logger.log("onResume");
        AdsManager.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("onDestroy");
        HNCUnionSDK.onDestroy(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        HNCUnionSDK.onStop(this);
        Logger.log("onStop");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        HNCUnionSDK.onNewIntent(this, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HNCUnionSDK.onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HNCUnionSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HNCUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 添加处理返回键点击时游戏内处理逻辑
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key starts the exit flow through AdManager and is still passed on to the game
        // player below.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AdManager.exitGame(this);
        }
        // The player's result is returned for every key, so the back key isn't consumed here.
        return mUnityPlayer.injectEvent(event);
    }

    public static void savePet() {
        SharedPreferences sp = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("pet", false);
        editor.commit();
    }

    public static boolean isPet() {
        SharedPreferences sp = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        // True until savePet has written false.
        boolean pet = sp.getBoolean("pet", true);
        Log.e("xNative", " diy: " + pet);
        return pet;
    }
}

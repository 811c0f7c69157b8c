package com.evvario.main;

import android.content.Context;
import android.content.res.Configuration;

import com.game.start.GameApp;
import com.hn.union.hnu.pub.HNCUnionSDK;

/**
 * Application class that forwards the attach, create, configuration-change, terminate and
 * low-memory callbacks to HNCUnionSDK, each after the superclass call. It also keeps its own
 * instance for static lookup.
 */
public class App extends GameApp {
    /**
     * Null until onCreate runs; getGameApp returns it.
     */
    private static App mGameApp;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super so that the base context is attached before the SDK receives this
        // application.
        HNCUnionSDK.attachBaseContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HNCUnionSDK.onApplicationCreate(this);
        mGameApp = this;
    }

    public static App getGameApp() {
        return mGameApp;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HNCUnionSDK.onApplicationConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        HNCUnionSDK.onApplicationTerminate(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        HNCUnionSDK.onApplicationLowMemory(this);
    }

}

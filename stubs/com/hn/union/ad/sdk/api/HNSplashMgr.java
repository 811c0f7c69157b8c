// Stand-in for the ad SDK's splash manager (no ad service here): the splash ad shows at once and
// is closed by the player.
package com.hn.union.ad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import com.hn.union.ad.sdk.platform.IHNAdListener;

public class HNSplashMgr {
    private static final HNSplashMgr INSTANCE = new HNSplashMgr();
    private IHNAdListener listener;

    public static HNSplashMgr getInstance() {
        return INSTANCE;
    }

    public void createSplash(IHNAdListener listener) {
        this.listener = listener;
    }

    public void showSplash(String id) {
        listener.onAdReady();
        listener.onAdShow();
        new Handler(Looper.getMainLooper()).post(listener::onAdDismissed);
    }
}

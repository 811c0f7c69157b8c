// Stand-in for the ad SDK's ad slot (no ad service here). Loads are ready at once; a full-screen
// ad is watched to the end and closed. Each show and visibility change is logged under "HNAd".
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hn.union.ad.sdk.platform.IHNAdListener;

public class HNAd {
    private final IHNAdListener listener;
    private final HNAdType type;
    private String id;
    private boolean ready;

    public HNAd(Activity activity, IHNAdListener listener, HNAdType type) {
        this.listener = listener;
        this.type = type;
    }

    public void loadAd(String id) {
        this.id = id;
        ready = true;
        listener.onAdReady();
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(String id) {
        if (!ready) {
            loadAd(id);
        }
        ready = false;
        Log.i("HNAd", type + " " + id + " show");
        listener.onAdShow();
        if (type == HNAdType.INTERSTITIAL || type == HNAdType.REWARDVIDEO || type == HNAdType.FULLVIDEO) {
            if (type == HNAdType.REWARDVIDEO) {
                listener.onAdReward();
            }
            new Handler(Looper.getMainLooper()).post(listener::onAdDismissed);
        }
    }

    public void setVisibility(boolean visible) {
        Log.i("HNAd", type + " " + id + " visible " + visible);
    }
}

/*
 * Decides whether and which ad to show for calls from the game, and forwards accepted requests to
 * AdManager. Most entry points stop early when AdManager.isShowAd() is false or noAds is set. They
 * then compare a random number from 0 up to 100 against a percentage read from
 * CustomEvents.getEventSwitch for a key. Banner and icon ads refresh through self-rescheduling
 * runnables on one shared Handler. Showing a native ad hides the banners first, and hiding it
 * shows a banner again.
 */
package com.evvario.ad;

import android.os.Handler;
import android.util.Log;

import com.evvario.ad.sdk.AdCallBack;
import com.evvario.ad.sdk.AdConstant;
import com.evvario.ad.sdk.AdManager;
import com.evvario.ad.sdk.CustomEvents;
import com.evvario.ad.sdk.RewardCallback;
import com.evvario.main.MainActivity;

public class AdInterface {

    public static final String TAG = "xNative_CustomEvents";
    /**
     * The no-argument Handler binds to the Looper of the thread that first loads this class; the
     * auto-refresh methods post to it from the UI thread.
     */
    private static Handler mHandler = new Handler();
    private static int showInter2Timer = 0;
    private static Object lock = new Object();
    public static boolean isSlashInit;
    public static boolean isSuccess = false;
    private static boolean unLockAll;
    private static boolean noAds;

    public static boolean isUnLockAll() {
        return unLockAll;
    }

    /**
     * Shows a banner and then calls autoShowBanner, so once started it keeps re-posting itself
     * every 20 seconds.
     */
    private static Runnable bannerRunnable = new Runnable() {
        @Override
        public void run() {
            showBanner(0);
            autoShowBanner();
        }
    };

    /**
     * showBanner stores this before its gating checks, so it updates even when no banner is shown.
     */
    private static int bannerType = 0;

    /**
     * Dispatches on the type string; any string not matched below shows nothing.
     */
    public static void ShowInterstitial(String data) {
        if (!AdManager.isShowAd()) {
            return;
        }
        if (noAds) return;
        Log.i(TAG, "ShowInterstitial type: " + data);
        // With AD_0 = 30, rand1 = 12.5 picks the full-screen video, while rand1 = 70 falls through
        // to "1-1", which rolls again against AD_1. With AD_0 = 0 the video is skipped and "1-1"
        // is always used.
        if ("1".equals(data)) {
            double rand1 = Math.random() * 100;
            int percent = CustomEvents.getEventSwitch("AD_0");
            Log.i(TAG, "--CustomEvents " + "AD_0" + " >> " + "展示全屏视频的概率");
            Log.i(TAG, "--CustomEvents " + "AD_0" + ": " + percent + " AD_0值为0时，只展示插屏");
            if (percent == 0) {
                ShowInterstitial("1-1");
                return;
            }
            Log.i(TAG, "--CustomEvents " + "AD_0" + ": " + percent + " 随机值：" + rand1);
            // rand1 is always below 100, so a percentage of 100 or more always picks the video.
            if (rand1 <= percent) {
                Log.i(TAG, "--CustomEvents 随机值 <= " + "AD_0" + " 展示全屏视频");
                AdManager.showFullVideoAd();
            } else {
                Log.i(TAG, "--CustomEvents 随机值 < " + "AD_0" + " 展示插屏");
                ShowInterstitial("1-1");
            }
        } else if ("1-1".equals(data)) {
            double rand1 = Math.random() * 100;
            Log.i(TAG, "--CustomEvents " + "AD_1" + " >> " + "插屏1广告展示概率");
            int percent = CustomEvents.getEventSwitch("AD_1");
            Log.i(TAG, "--CustomEvents " + "AD_1" + ": " + percent + " AD_1值为0时，不展示插屏");
            if (percent == 0) return;
            Log.i(TAG, "--CustomEvents " + "AD_1" + ": " + percent + " 随机值：" + rand1);
            if (rand1 > percent) {
                Log.i(TAG, "--CustomEvents " + "随机值 > " + "AD_1" + ", 不展示插屏");
                return;
            }
            Log.i(TAG, "--CustomEvents 随机值 <=" + "AD_1" + ",展示插屏");
            AdManager.showInterstitialAd(AdConstant.AD_INTERSTITIAL_ID_1);
        } else if ("2".equals(data)) {
            double rand1 = Math.random() * 100;
            Log.i(TAG, "--CustomEvents " + "AD_2" + " >> " + "插屏2广告展示概率");
            int percent = CustomEvents.getEventSwitch("AD_2");
            Log.i(TAG, "--CustomEvents " + "AD_1" + ": " + percent + " AD_1值为0时，不展示插屏");
            if (percent == 0) return;
            Log.i(TAG, "--CustomEvents " + "AD_1" + ": " + percent + " 随机值：" + rand1);
            if (rand1 > percent) {
                Log.i(TAG, "--CustomEvents " + "随机值 > " + "AD_1" + ", 不展示插屏");
                return;
            }
            Log.i(TAG, "--CustomEvents 随机值 <=" + "AD_1" + ",展示插屏");
            AdManager.showInterstitialAd(AdConstant.AD_INTERSTITIAL_ID_2);
        } else if ("3-3".equals(data)) {
            AdManager.showInterstitialAd(AdConstant.AD_INTERSTITIAL_ID_3);
        } else if ("3-2".equals(data)) {
            double rand1 = Math.random() * 100;
            Log.i(TAG, "--CustomEvents " + "AD_3" + " >> " + "挂起游戏返回到游戏后展示开屏广告的概率");
            int percent = CustomEvents.getEventSwitch("AD_3");
            Log.i(TAG, "--CustomEvents " + "AD_3" + ": " + percent + " AD_5值为0时，不展示开屏");
            if (percent == 0) return;
            Log.i(TAG, "--CustomEvents " + "AD_3" + ": " + percent + " 随机值：" + rand1);
            if (rand1 > percent) {
                Log.i(TAG, "--CustomEvents " + "随机值 > " + "AD_3" + ", 不展示开屏");
                return;
            }
            Log.i(TAG, "--CustomEvents 随机值 <= " + "AD_3" + ",展示开屏");
            AdManager.showSplash();
        }
    }

    /**
     * With noAds set, returns true and shows nothing. Otherwise it posts the show to the UI thread
     * and returns isSuccess as it stands at call time. The outcome of this particular ad reaches
     * the game through rewardCallBack.
     */
    public static boolean ShowRewardedVideo(RewardCallback rewardCallBack) {
        if (noAds) return true;
        MainActivity.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.showRewardVideoAd(AdConstant.AD_REWARDVIDEO_1, rewardCallBack);
            }
        });
        return isSuccess;
    }

    interface RewardCallBack {
    }

    /**
     * Removing the callback before posting keeps at most one banner refresh pending, even if this
     * is called repeatedly.
     */
    public static void autoShowBanner() {
        MainActivity.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mHandler.removeCallbacks(bannerRunnable);
                mHandler.postDelayed(bannerRunnable, 20000);
            }
        });
    }

    public static void showBanner(int type) {
        bannerType = type;
        if (!AdManager.isShowAd()) {
            return;
        }
        if (noAds) return;
        AdManager.showBanner();
    }

    /**
     * Hides both banner slots; only noAds gates this, not isShowAd.
     */
    public static void hideBanner() {
        Log.i(TAG, "hideBanner");
        if (noAds) return;
        AdManager.hideBanner();
        AdManager.hideBanner2();
    }

    /**
     * Banners are hidden before the native roll, so they are gone even when the roll shows no
     * native ad.
     */
    public static void showNative(String data) {
        if (!AdManager.isShowAd()) {
            return;
        }
        if (noAds) return;
        Log.i(TAG, "showNative " + data);
        hideBanner();
        showNative();
    }

    /**
     * Uses the AD_5 percentage, the same key as the in-game icon.
     */
    private static void showNative() {
        double rand1 = Math.random() * 100;
        Log.i(TAG, "--CustomEvents AD_ 5" + ">> " + "信息流1广告展示概率");
        int percent = CustomEvents.getEventSwitch("AD_5");
        Log.i(TAG, "--CustomEvents " + "AD_5" + ": " + percent + "AD_5" + "值为0时，不展信息流1");
        if (percent == 0) return;
        Log.i(TAG, "--CustomEvents " + "AD_5" + ": " + percent + " 随机值：" + rand1);
        if (rand1 > percent) {
            Log.i(TAG, "--CustomEvents " + "随机值 > " + "AD_5" + ", 不展示信息流1");
            return;
        }
        Log.i(TAG, "--CustomEvents 随机值 <= " + "AD_5" + ",展示信息流1");
        AdManager.showNative(null);
    }

    /**
     * Rolls against AD_8; the callback is empty, so success and failure have no effect here.
     */
    private static void showNative2() {
        double rand1 = Math.random() * 100;
        Log.i(TAG, "--CustomEvents AD_8" + " >> " + "信息流2广告展示概率");
        int percent = CustomEvents.getEventSwitch("AD_8");
        Log.i(TAG, "--CustomEvents " + "AD_8" + ": " + percent + " " + "AD_8" + "值为0时，不展信息流2");
        if (percent == 0) return;
        Log.i(TAG, "--CustomEvents " + "AD_8" + ": " + percent + " 随机值：" + rand1);
        if (rand1 > percent) {
            Log.i(TAG, "--CustomEvents " + "随机值 > " + "AD_8" + ", 不展示信息流2");
            return;
        }
        Log.i(TAG, "--CustomEvents 随机值 <= " + "AD_8" + ",展示信息流2");
        AdManager.showNative2(new AdCallBack() {
            @Override
            public void showAdFail() {

            }

            @Override
            public void onSuccess() {

            }

        });
    }

    /**
     * Hides native slot 0 and then brings back a banner, recording type 1.
     */
    public static void hideNative() {
        if (noAds) return;
        AdManager.hideNative(0);
        showBanner(1);
    }

    /**
     * Works like autoShowBanner, but for the icon runnable with a 45-second delay.
     */
    public static void autoIconAd() {
        MainActivity.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mHandler.removeCallbacks(iconRunnable);
                mHandler.postDelayed(iconRunnable, 45000);
            }
        });
    }

    /**
     * Self-rescheduling like bannerRunnable, so the icon attempt repeats every 45 seconds.
     */
    private static Runnable iconRunnable = new Runnable() {
        @Override
        public void run() {
            showInGameIconAd();
            autoIconAd();
        }
    };

    /**
     * isShowAd is checked before the roll, but noAds only after it, so the roll and its logging
     * still run when noAds is set.
     */
    public static void showInGameIconAd() {
        if (!AdManager.isShowAd()) {
            return;
        }
        double rand1 = Math.random() * 100;
        Log.i(TAG, "--CustomEvents AD_5" + " >> " + "信息流icon展示概率");
        int percent = CustomEvents.getEventSwitch("AD_5");
        Log.i(TAG, "--CustomEvents " + "AD_5" + ": " + percent + " AD_5值为0时，不展信息流2");
        if (percent == 0) return;
        Log.i(TAG, "--CustomEvents " + "AD_5" + ": " + percent + " 随机值：" + rand1);
        if (rand1 > percent) {
            Log.i(TAG, "--CustomEvents " + "随机值 > " + "AD_5" + ", 不展示信息流2");
            return;
        }
        Log.i(TAG, "--CustomEvents 随机值 <= " + "AD_5" + ",展示信息流2");
        if (noAds) return;
        Log.i(TAG, "showInGameIconAd");
        AdManager.showIcon();
    }

    /**
     * Only noAds gates hiding the icon; isShowAd is not checked.
     */
    public static void hideIngameIconAd() {
        if (noAds) return;
        Log.i(TAG, "hideIngameIconAd");
        AdManager.hideIcon();
    }
}

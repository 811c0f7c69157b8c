/*
 * Static bridge between the game and the ad layer. init stores the activity, starts the ad
 * manager, shows a splash after two seconds and starts the auto banner. The show and hide methods
 * post each AdInterface call to the activity's UI thread. onPause and onResume share isPause and
 * showSplashTime, so that on return from the background they show an interstitial at most once
 * every 30 seconds. The lock type is kept in the "data" preferences file.
 */
package com.evvario.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.evvario.ad.AdInterface;
import com.evvario.ad.sdk.AdCallBack;
import com.evvario.ad.sdk.AdManager;
import com.evvario.ad.sdk.CustomEvents;
import com.evvario.ad.sdk.RewardCallback;
import com.unity3d.player.UnityPlayer;

public class AdsManager {
    private static Activity mActivity;
    /**
     * Created when the class loads, so it posts to the looper of whichever thread loads AdsManager
     * first.
     */
    private static Handler mHandler = new Handler();

    private static int timer = 90;//自定义事件配置的间隔时间，单位秒
    private static Runnable interRunnable = new Runnable() {
        @Override
        public void run() {
            // Re-read on each run, so a changed config applies from the next interval. With no
            // config, AD_4 defaults to 30, giving 30000 ms; a value of "0.5" would give 50
            // seconds.
            timer = CustomEvents.getEventSwitch(CustomEvents.AD_4);
            if (timer == 0) {
                timer = 90;
            }
            Log.i("xNative_CustomEvents", "--CustomEvents AD_4 游戏中每n秒展示插屏3");
            Log.i("xNative_CustomEvents", "--CustomEvents AD_4: " + timer + " AD_4值为0时，默认90秒展示插屏");
            showInterstitial("3-2");
            // Reposts itself, so once started it repeats until it is removed from mHandler.
            mHandler.postDelayed(this, timer * 1000);
        }
    };

    public static void onPause() {
        isPause = true;
    }

    public static boolean isPause = false;
    /**
     * Stamped both by the delayed splash in init and by the interstitial in onResume, so either
     * one starts the 30-second gap.
     */
    private static long showSplashTime = 0;

    public static void onResume() {
        boolean canShowSplash ;
        long resumeTime = System.currentTimeMillis() - showSplashTime;
        // Example: a last stamp at 100000 ms and a resume at 120000 ms give 20000, which is under
        // 30000, so no interstitial is shown.
        canShowSplash= resumeTime >= 30*1000;
        Log.i("xNative_CustomEvents","------------------CustomEvents onResume isShowsplash "+canShowSplash);
        if (isPause&&canShowSplash) {
            showSplashTime = System.currentTimeMillis();
            AdInterface.ShowInterstitial("3-2");
        }

        // Cleared whether or not an ad was shown, so only the first resume after a pause can
        // trigger one.
        if (isPause) {
            isPause = false;
        }

    }


    public static void initSDK(Application application){
    }


    public static void init(Activity mActivity) {
        // Must run before the preference and show/hide methods, which dereference mActivity.
        AdsManager.mActivity = mActivity;
        AdManager.init(mActivity, new AdCallBack() {
            @Override
            public void showAdFail() {

            }

            @Override
            public void onSuccess() {

            }
        });
        // The splash waits 2000 ms on a handler of the calling thread; the banner below starts
        // right away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showSplashTime = System.currentTimeMillis();
                AdManager.showSplash();
            }
        }, 2000);
        AdInterface.autoShowBanner();
    }

    //更新锁区类型
    public static void saveLockType() {
        // commit writes synchronously.
        SharedPreferences sp = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("lock_type", 1);
        editor.commit();
    }

    public static int getLockType() {
        SharedPreferences sp = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        // Returns 2 until saveLockType has written 1.
        return sp.getInt("lock_type", 2);
    }

    public static void showReward() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdInterface.ShowRewardedVideo(new RewardCallback() {
                    @Override
                    public void onFail() {

                    }

                    @Override
                    public void onClose(boolean success) {
                        // Only a successful close informs Unity, by messaging object
                        // "RemoteConfigHelper", method "DebugLog". Failures and unsuccessful
                        // closes send nothing.
                        if (success) {
                            UnityPlayer.UnitySendMessage("RemoteConfigHelper", "DebugLog", "success");
                        }
                    }
                });
            }
        });
    }

    public static void showBanner() {
        Log.i("xNative", "-----" + "showBanner");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdInterface.showBanner(0);
            }
        });
    }

    public static void hideBanner() {
        Log.i("xNative", "-----" + "hideBanner");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdInterface.hideBanner();
            }
        });
    }

    public static void showNativeBanner(final String id) {
        Log.i("xNative", "-----" + "showNativeBanner " + id);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdInterface.showNative(id);
            }
        });
    }

    public static void hideNativeBanner(final String id) {
        Log.i("xNative", "-----" + "hideNativeBanner " + id);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The id is only logged; the hide call takes no id.
                AdInterface.hideNative();
            }
        });
    }

    public static void showInterstitial(final String id) {
        Log.i("xNative", "-----" + "showInterstitial " + id);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdInterface.ShowInterstitial(id);
            }
        });
    }

    private static Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            UnityPlayer.UnitySendMessage("Player", "ActivateBoosterTxt", "autoShwo");
            autoShwo();
        }
    };

    public static void autoShwo(){
    }


}

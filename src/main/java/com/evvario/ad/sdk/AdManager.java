/*
 * Wraps an ad SDK, a login/quit SDK and TalkingData analytics behind static methods that the game
 * calls through one process-wide state. init stores the activity and runs initAd, which creates
 * each HNAd slot once. It then logs in, requests remote config for CustomEvents and starts
 * analytics. Show and hide calls do not act directly on ads; they go through shared flags and
 * timestamps. Visibility wishes are remembered and re-applied when an ad becomes ready,
 * rewardAndFullVideoShow and lastTime gate interstitials and full videos, and per-slot timestamps
 * debounce repeated requests. Reward videos keep one pending RewardCallback per slot, which the
 * listener answers on failure or dismissal before reloading. init must run first, since most paths
 * read mActivity or the remote switches.
 */
package com.evvario.ad.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.UserInfo;
import com.evvario.ad.AdInterface;
import com.tendcloud.tenddata.TalkingDataProfile;
import com.tendcloud.tenddata.TalkingDataSDK;

/**
 * Every member is static, so all callers share one set of ad instances, flags and callbacks for
 * the whole process.
 */
public class AdManager {
    private static final String TAG = "AdsManager-xNative";
    private static Activity mActivity;
    /**
     * Bound to the looper of the thread that first initializes this class. The 2-second delayed
     * loads, the 45-second icon retries and the auto-interstitial timer all run on it.
     */
    private static Handler mHandler = new Handler(Looper.myLooper());

    private static HNAd bannerAd;//banner广告
    private static HNAd bannerAd2;//banner广告
    private static HNAd interstitialAd;//插屏广告
    private static HNAd rewardVideoAd;//激励广告
    private static HNAd rewardVideoAd_2;//激励广告
    private static HNAd fullVideoAd;//全屏广告
    private static HNAd feedAd;//原生广告
    private static HNAd feedAd_2;//原生广告
    private static HNAd iconfeedAd;//原生广告

    private static String cur_interstitial_id;//当前展示的插屏广告id
    /**
     * Set when either reward slot or the full video starts showing, and cleared on their
     * dismissal. While it is true, showFullVideoAd and showInterstitialAd return early.
     */
    private static boolean rewardAndFullVideoShow = false;//激励或者全屏视频是否展示
    private static boolean rewardAndFullVideoShow2 = false;//激励或者全屏视频是否展示
    /**
     * Millisecond time of the last accepted show request for each video slot. A value of 0 means
     * no request yet, so the first request is never debounced.
     */
    private static long mRewardVideoTime, mFullVideoTime, mRewardVideoTime2;
    /**
     * Set by onAdReward during a showing and handed to onClose. It is reset when a show starts and
     * after dismissal, so a reward earned in one showing cannot carry into the next.
     */
    private static boolean canReward, canReward2;

    /**
     * Only one pending callback per reward slot: a new show call replaces the stored one whether
     * or not it was answered, and the listener clears it once answered.
     */
    private static RewardCallback mRewardCallback;
    private static RewardCallback mRewardCallback2;

    /**
     * Time an interstitial, either reward video or the full video last started showing.
     * canShowInster2 measures the interstitial cooldown from it, and 0 means nothing has shown
     * yet.
     */
    private static long lastTime = 0;//展示的时间
    private static AdCallBack nativeAdCallBack = null;
    private static AdCallBack nativeAdCallBack2 = null;
    /**
     * Posted by autoShowInterstitialAd and removed by stopAutoInterstitialAd. The same instance
     * must be used in both so removeCallbacks can find the pending post.
     */
    private static Runnable autoInterstitialRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };

    /**
     * The activity is stored before anything else because initAd, login and initTD all use it.
     * callBack.onSuccess fires only after CustomEvents has parsed the returned data, so switch
     * reads are meaningful from then on. On failure, showAdFail is called and CustomEvents is
     * never given data.
     */
    public static void init(Activity context, AdCallBack callBack) {
        mActivity = context;
        initAd(mActivity);

        login(mActivity);//登录
        requestCustomData(mActivity, new IHNCustomListener() {
            @Override
            public void onSuccess(String data) {
                Log.i(TAG, "requestCustomData onSuccess: " + data);
                //记录配置开关
                CustomEvents.initCustomEvents(data);
                // Read only for logging; nothing here acts on the AD_1 value.
                int mSwitch = CustomEvents.getEventSwitch("AD_1");
                Log.i(TAG, "requestCustomData onSuccess AD_1 mSwitch: " + mSwitch);
                callBack.onSuccess();
            }

            @Override
            public void onFail(String msg) {
                Log.i(TAG, "requestCustomData onFail: " + msg);
                callBack.showAdFail();
            }
        });
        initTD();
    }

    private static void initTD(){
        String pkName = mActivity.getPackageName();
        // Keeps the text after the last dot of the package name; for "com.example.mygame" this
        // gives "mygame". With no dot, lastIndexOf returns -1, the start becomes 0 and the whole
        // name is used.
        String gameName = pkName.substring(pkName.lastIndexOf(".") +1);
        Log.i(TAG, "-----initTD: " + gameName);
        TalkingDataSDK.initSDK(mActivity, "YOUR_TALKINGDATA_APP_ID", gameName, gameName);//初始化talkingdata。第二个参数为应用key，第三、第四个参数都用包名最后一段
        // The device id becomes the analytics profile name, so each install is counted as one
        // user.
        TalkingDataProfile.createProfile().setName(TalkingDataSDK.getDeviceId(mActivity));//创建用户统计信息，以设备id作为用户名
    }

    /**
     * Thin pass-through; the listener receives the raw config string that init feeds to
     * CustomEvents.
     */
    public static void requestCustomData(Activity activity, IHNCustomListener customListener){
        HNCUnionSDK.requestCustomData(activity, customListener);
    }

    /**
     * Does nothing before init has stored an activity. The splash activity is started on the UI
     * thread.
     */
    public static void showSplash() {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, GameSplashActivity.class);
                    mActivity.startActivity(intent);
                }
            });
        }
    }

    /**
     * Each slot is created only while its field is null, so calling this again neither recreates
     * ads nor registers second listeners. Banner, feeds and icon are loaded at once; reward and
     * full videos are loaded 2000 ms later through mHandler.
     */
    public static void initAd(Activity activity){
        // Banner广告实例
        if (bannerAd == null) {
            bannerAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "banner onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "banner onAdReady");
                    // If the banner is meant to be hidden when it becomes ready, the hidden state
                    // is applied to the fresh ad. A wanted-visible state is left to whatever
                    // showAd did.
                    if (!mBannerIsShow) {
                        setBannerShow(mBannerIsShow);
                    }
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner onAdDismissed");
                    // Clearing the flag means the next onAdReady hides the banner again until
                    // showBanner is called.
                    mBannerIsShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner onAdReward");
                }
            }, HNAdType.BANNER);
            loadBanner();
        }

        // 插屏广告实例
        if(interstitialAd == null){
            interstitialAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                    // Blocks showInterstitialAd while this interstitial is on screen; failure and
                    // dismissal clear it.
                    isInterstitialAdShow = true;
                    // Starts the interstitial cooldown that canShowInster2 checks against AD_4.
                    lastTime = System.currentTimeMillis();
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "interstitial onAdFailed: " + error.toString());
                    isInterstitialAdShow = false;
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");
                    isInterstitialAdShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, HNAdType.INTERSTITIAL);
        }

        // 激励视频
        if (rewardVideoAd == null) {
            // The first reward slot is shown with the caller's placement but reloaded on dismissal
            // with the fixed AD_REWARDVIDEO_1 placement.
            rewardVideoAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo onAdShow");
                    lastTime = System.currentTimeMillis();
                    rewardAndFullVideoShow = true;
                    // Clears any reward flag left over, so onClose reports only what happens in
                    // this showing.
                    canReward = false;
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "rewardVideo onAdFailed: " + error.toString());
                    // On failure the caller hears onFail and the callback is dropped, so a later
                    // dismissal cannot also answer it with onClose.
                    if (mRewardCallback != null) {
                        mRewardCallback.onFail();
                    }
                    mRewardCallback = null;
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo onAdDismissed");
                    // onClose reports whether onAdReward fired during this showing. The flag and
                    // the answered callback are then cleared, and the fixed placement is reloaded
                    // so the next show finds a ready ad.
                    rewardAndFullVideoShow = false;
                    if (mRewardCallback != null) {
                        mRewardCallback.onClose(canReward);
                    }
                    mRewardCallback = null;
                    canReward = false;
                    if (rewardVideoAd != null) {
                        rewardVideoAd.loadAd(AdConstant.AD_REWARDVIDEO_1);
                    }
                }

                @Override
                public void onAdReward() {
                    // 激励视频广告播放有效时长达标，给予奖励
                    Log.i(TAG, "rewardVideo onAdReward");
                    canReward = true;
                }
            }, HNAdType.REWARDVIDEO);

            // The first load is delayed 2000 ms on mHandler rather than started inside initAd.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadRewardVideoAd();
                }
            }, 2000);
        }

        // 激励视频2
        if (rewardVideoAd_2 == null) {
            // Mirrors the first reward slot with its own callback, reward flag and debounce time.
            // It shares rewardAndFullVideoShow and lastTime with the other video slots, so it also
            // blocks interstitials and full videos.
            rewardVideoAd_2 = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo_2 onAdShow");
                    lastTime = System.currentTimeMillis();
                    rewardAndFullVideoShow = true;
                    canReward2 = false;
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "rewardVideo_2 onAdFailed: " + error.toString());
                    if (mRewardCallback2 != null) {
                        mRewardCallback2.onFail();
                    }
                    mRewardCallback2 = null;
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo_2 onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo_2 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo_2 onAdDismissed");
                    // Shared with the other video slots: a dismissal here clears the flag for all
                    // of them.
                    rewardAndFullVideoShow = false;
                    if (mRewardCallback2 != null) {
                        mRewardCallback2.onClose(canReward2);
                    }
                    mRewardCallback2 = null;
                    canReward2 = false;
                    if (rewardVideoAd_2 != null) {
                        rewardVideoAd_2.loadAd(AdConstant.AD_REWARDVIDEO_2);
                    }
                }

                @Override
                public void onAdReward() {
                    // 激励视频广告播放有效时长达标，给予奖励
                    Log.i(TAG, "rewardVideo_2 onAdReward");
                    canReward2 = true;
                }
            }, HNAdType.REWARDVIDEO);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadRewardVideoAd2();
                }
            }, 2000);
        }

        // 全屏广告实例
        if (fullVideoAd == null) {
            // The full video has no caller callback; the listener only tracks the shared showing
            // flag and lastTime and reloads after dismissal.
            fullVideoAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");
                    rewardAndFullVideoShow = true;
                    lastTime = System.currentTimeMillis();
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "fullVideo onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo onAdDismissed");
                    rewardAndFullVideoShow = false;
                    if (fullVideoAd != null) {
                        fullVideoAd.loadAd(AdConstant.AD_FULLVIDEO_ID);
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                }
            }, HNAdType.FULLVIDEO);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadFullVideoAd();
                }
            }, 2000);
        }

        // Loaded and shown at once, but its visibility follows mFeedIsShow. Since that flag starts
        // false, the feed is hidden on its first onAdReady unless showNative ran before.
        if (feedAd == null) {
            feedAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "feed onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady mFeedIsShow: " + mFeedIsShow);
                    if (!mFeedIsShow) {
                        setFeedShow(mFeedIsShow);
                    }
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    mFeedIsShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, HNAdType.FEED);
            loadFeedAd();
        }

        if (feedAd_2 == null) {
            feedAd_2 = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed2 onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "feed2 onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed2 onAdReady mFeedIsShow2: " + mFeedIsShow2);
                    if (!mFeedIsShow2) {
                        setFeedShow2(mFeedIsShow2);
                    }
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed2 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed2 onAdDismissed");
                    mFeedIsShow2 = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed2 onAdReward");
                }
            }, HNAdType.FEED);
            loadFeedAd2();
        }

        if (iconfeedAd == null) {
            // On failure or dismissal, a call to AdInterface.showInGameIconAd is posted 45000 ms
            // later. Each such event posts its own call and none is cancelled here.
            iconfeedAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "infeed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "infeed onAdFailed: " + error.toString());
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AdInterface.showInGameIconAd();
                        }
                    }, 45000);
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "infeed onAdReady mInfeedIsShow: " + mInfeedIsShow);
                    if (!mInfeedIsShow) {
                        setInfeedShow(mInfeedIsShow);
                    }
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "infeed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "infeed onAdDismissed");
                    mInfeedIsShow = false;
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AdInterface.showInGameIconAd();
                        }
                    }, 45000);
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "infeed onAdReward");
                }
            }, HNAdType.FEED);
            loadInfeedAd();
        }
    }

    /**
     * Remembered visibility wishes for each slot. They default to false, so a banner, feed or icon
     * is hidden when it becomes ready until its show method sets the flag.
     */
    private static boolean mBannerIsShow, mBannerIsShow2, mFeedIsShow, mFeedIsShow2,mInfeedIsShow;
    private static boolean isInterstitialAdShow;

    /**
     * Load and show are both issued on the same placement; whether the feed is seen then depends
     * on mFeedIsShow2 when onAdReady fires.
     */
    public static void loadFeedAd2() {
        // 加载并展示feed2广告
        Log.i(TAG, "加载展示feed2广告----> 1000005765");
        if (feedAd_2 != null) {
            feedAd_2.loadAd(AdConstant.AD_FEED_ID_2);
            feedAd_2.showAd(AdConstant.AD_FEED_ID_2);
        }
    }

    public static void loadFeedAd() {
        // 加载并展示feed广告
        Log.i(TAG, "加载并展示feed广告----> 1000005765");
        if (feedAd != null) {
            feedAd.loadAd(AdConstant.AD_FEED_ID_1);
            feedAd.showAd(AdConstant.AD_FEED_ID_1);
        }
    }

    /**
     * Stores the callback and sets the layer-1 flag, so both the current ad and a later ready ad
     * stay visible.
     */
    public static void showNative(AdCallBack adCallBack) {
        nativeAdCallBack = adCallBack;
        setFeedShow(true);  // 显示1层广告
    }

    public static void showNative2(AdCallBack adCallBack) {
        nativeAdCallBack2 = adCallBack;
        setFeedShow2(true); // 显示2层广告
    }

    /**
     * The flag is stored even when the ad is null, so the wish is kept for that slot's onAdReady.
     */
    public static void setFeedShow2(boolean feedShow) {
        mFeedIsShow2 = feedShow;
        if (feedAd_2 != null) {
            Log.i(TAG, "设置feed2广告Visibility：" + feedShow);
            feedAd_2.setVisibility(feedShow);
        }
    }

    public static void setFeedShow(boolean feedShow) {
        mFeedIsShow = feedShow;
        if (feedAd != null) {
            Log.i(TAG, "设置feed广告Visibility：" + feedShow);
            feedAd.setVisibility(feedShow);
        }
    }

    /**
     * Layer 0 hides both native layers, 1 only the first and 2 only the second; any other value
     * does nothing.
     */
    public static void hideNative(int layer) {
        if (layer == 0) {
            setFeedShow(false);
            setFeedShow2(false);
        } else if (layer == 1) {
            setFeedShow(false);
        } else if (layer == 2) {
            setFeedShow2(false);
        }
    }

    public static void loadFullVideoAd() {
        // 加载全屏视频广告
        if (fullVideoAd != null) {
            Log.i(TAG, "加载全屏视频广告----> 1000006361");
            fullVideoAd.loadAd(AdConstant.AD_FULLVIDEO_ID);
        }
    }

    /**
     * Returns while any video slot is showing. It then debounces: with mFullVideoTime at 10 000
     * and now at 12 500, the gap of 2500 is within 3000, so the call is ignored; at 13 001 it is
     * accepted.
     */
    public static void showFullVideoAd() {
        if(rewardAndFullVideoShow) return;
        long now = System.currentTimeMillis();
        boolean forbidShow = 0 != mFullVideoTime && (now - mFullVideoTime) <= 3000L;
        if (!forbidShow) {
            // The timestamp is updated before readiness is known, so a retry within 3 s of a
            // not-ready attempt is also ignored.
            mFullVideoTime = now;
            if (fullVideoAd != null) {
                if (fullVideoAd.isReady()) {
                    Log.i(TAG, "展示全屏视频广告...");
                    fullVideoAd.showAd(AdConstant.AD_FULLVIDEO_ID);
                } else {
                    Log.i(TAG, "full video ad is not ready");
                    // When not ready, only a load is started and the caller is not told; a later
                    // call has to show it.
                    fullVideoAd.loadAd(AdConstant.AD_FULLVIDEO_ID);
                }
            }
        }
    }

    public static void loadRewardVideoAd() {
        // 加载激励视频广告
        if (rewardVideoAd != null) {
            Log.i(TAG, "加载激励视频广告----> 1000006366");
            rewardVideoAd.loadAd(AdConstant.AD_REWARDVIDEO_1);
        }
    }

    /**
     * The callback is stored before the debounce check. A call within 3000 ms of the last accepted
     * one does nothing more, but its callback has already replaced the stored one and is what the
     * running ad's dismissal answers.
     */
    public static void showRewardVideoAd(String from, RewardCallback rewardCallback) {
        mRewardCallback = rewardCallback;
        long now = System.currentTimeMillis();
        boolean forbidShow = 0 != mRewardVideoTime && (now - mRewardVideoTime) <= 3000L;
        if (!forbidShow) {
            mRewardVideoTime = now;
            if (rewardVideoAd != null) {
                if (rewardVideoAd.isReady()) {
                    Log.i(TAG, "展示激励视频广告...");
                    canReward = false;
                    // The caller's string is the placement for both this show and the not-ready
                    // load below.
                    rewardVideoAd.showAd(from);
                } else {
                    Log.i(TAG, "reward video ad is not ready");
                    // When the ad is not ready, the caller hears onFail at once and is let go. A
                    // load is then started for the same placement, so a later call can succeed.
                    if (mRewardCallback != null) {
                        mRewardCallback.onFail();
                    }
                    mRewardCallback = null;
                    rewardVideoAd.loadAd(from);
                }
            } else {
                if (mRewardCallback != null) {
                    mRewardCallback.onFail();
                }
            }
        }
    }

    /**
     * Same flow as showRewardVideoAd, but for the second slot, with mRewardCallback2, canReward2
     * and mRewardVideoTime2; exitGame uses this slot.
     */
    public static void showRewardVideoAd2(String from, RewardCallback rewardCallback) {
        mRewardCallback2 = rewardCallback;
        long now = System.currentTimeMillis();
        boolean forbidShow = 0 != mRewardVideoTime2 && (now - mRewardVideoTime2) <= 3000L;
        if (!forbidShow) {
            mRewardVideoTime2 = now;
            if (rewardVideoAd_2 != null) {
                if (rewardVideoAd_2.isReady()) {
                    Log.i(TAG, "展示激励视频2广告...");
                    canReward2 = false;
                    rewardVideoAd_2.showAd(from);
                } else {
                    Log.i(TAG, "reward video2 ad is not ready");
                    if (mRewardCallback2 != null) {
                        mRewardCallback2.onFail();
                    }
                    mRewardCallback2 = null;
                    rewardVideoAd_2.loadAd(from);
                }
            } else {
                if (mRewardCallback2 != null) {
                    mRewardCallback2.onFail();
                }
            }
        }
    }

    public static void loadRewardVideoAd2() {
        // 加载激励视频广告
        if (rewardVideoAd_2 != null) {
            Log.i(TAG, "加载激励视频广告----> 1000006383");
            rewardVideoAd_2.loadAd(AdConstant.AD_REWARDVIDEO_2);
        }
    }

    /**
     * Delay, in seconds, read from the AD_3 switch on each call to autoShowInterstitialAd.
     */
    private static int eventSwitchTime;

    /**
     * Converts the AD_3 seconds to milliseconds: a value of 60 posts the runnable 60 000 ms later.
     * Calling this twice posts the same runnable twice.
     */
    public static void autoShowInterstitialAd() {
        eventSwitchTime = CustomEvents.getEventSwitch("AD_3");
        mHandler.postDelayed(autoInterstitialRunnable, eventSwitchTime * 1000);
    }

    public static void stopAutoInterstitialAd() {
        mHandler.removeCallbacks(autoInterstitialRunnable);
    }

    /**
     * Elapsed time is truncated to whole seconds: 29 999 ms gives 29, which fails a 30-second
     * cooldown. With lastTime still 0, the elapsed value is huge and the check passes.
     */
    public static boolean canShowInster2() {
        // 插屏冷却时间（秒）由AD_4配置
        int coolTime = CustomEvents.getEventSwitch("AD_4");
        int curTime = (int) ((System.currentTimeMillis() - lastTime) / 1000);
        Log.i(TAG, "--CustomEvents AD_4 >> 展示插屏冷时间默认30s coolTime：" + coolTime + " 当前冷却时间: " + curTime);
        return curTime >= coolTime;
    }

    /**
     * Checks run in order: cooldown, any video showing, interstitial already showing. Then showAd
     * is called with the caller's location, without an isReady check or a load here.
     */
    public static void showInterstitialAd(String location) {
        if(!canShowInster2()){
            Log.i(TAG, "--CustomEvents >> 插屏2或3时间未冷却。。。");
            return;
        }
        if(rewardAndFullVideoShow) return;
        if(isInterstitialAdShow) return;
        if (interstitialAd != null) {
            Log.i(TAG, "加载并展示插屏---->");
            interstitialAd.showAd(location);
        }
    }

    private static void autoShowBanner() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                 mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                     setBannerShow(true);
                    }
                }, 30000);
            }
        });
    }

    /**
     * Also hides the second banner, while showBanner shows only the first.
     */
    public static void hideBanner() {
        setBannerShow(false);
        hideBanner2();
    }

    public static void showBanner() {
        setBannerShow(true);
    }

    public static void hideBanner2() {
        setBannerShow2(false);
    }

    public static void showBanner2() {
        setBannerShow2(true);
    }

    /**
     * Despite its name it calls showAd, not loadAd. What appears then depends on mBannerIsShow
     * when onAdReady fires.
     */
    private static void loadBanner() {
        if (bannerAd != null) {
            Log.i(TAG, "加载并banner----> 1000006363");
            bannerAd.showAd(AdConstant.AD_BANNER_ID_1);
        }
    }

    private static void loadBanner2() {
        if (bannerAd2 != null) {
            Log.i(TAG, "加载并banner2----> 1000006363");
            bannerAd2.showAd(AdConstant.AD_BANNER_ID_2);
        }
    }

    /**
     * The flag is kept even when the ad is null, so the banner's onAdReady can re-apply a hidden
     * state.
     */
    public static void setBannerShow(boolean bannerShow) {
        mBannerIsShow = bannerShow;
        if (bannerAd != null) {
            Log.i(TAG, "设置banner广告Visibility：" + bannerShow);
            bannerAd.setVisibility(bannerShow);
        }
    }

    public static void setBannerShow2(boolean bannerShow2) {
        mBannerIsShow2 = bannerShow2;
        if (bannerAd2 != null) {
            Log.i(TAG, "设置banner2广告Visibility：" + bannerShow2);
            bannerAd2.setVisibility(bannerShow2);
        }
    }

    public static long getLastTime() {
        return lastTime;
    }

    public static void onPause() {
    }

    public static void onResume() {
    }

    /**
     * Sets the icon flag, so the current icon ad is made visible and a later onAdReady leaves it
     * shown.
     */
    public static void showIcon(){
        setInfeedShow(true);
    }


    /**
     * Loads and shows the icon feed on its fixed placement. Its failure and dismissal handlers
     * post the 45-second follow-up calls.
     */
    public static void loadInfeedAd() {
        // 加载并展示贴片广告
        if (iconfeedAd != null) {
            Log.i(TAG, "加载并展示贴片----> 1000006274");
            iconfeedAd.loadAd(AdConstant.AD_ICON_FEED_ID);
            iconfeedAd.showAd(AdConstant.AD_ICON_FEED_ID);
        }
    }

    /**
     * As with the other setters, the flag is stored even when iconfeedAd is null.
     */
    public static void setInfeedShow(boolean infeedShow) {
        mInfeedIsShow = infeedShow;
        if (iconfeedAd != null) {
            Log.i(TAG, "设置infeedicon广告Visibility：" + infeedShow);
            iconfeedAd.setVisibility(infeedShow);
        }
    }

    public static void hideIcon(){
        setInfeedShow(false);
    }

    private static boolean isPause = false;

    /**
     * The login result is only logged; nothing in this class depends on it.
     */
    public static void login(Activity activity){
        HNCUnionSDK.login(activity, new IHNELoginResultListener() {
            @Override
            public void onSuccess(UserInfo info) {
                Log.i(TAG, "login onSuccess ");
            }
            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "login onFailure errMsg=" + errMsg);
            }
        });
    }

    /**
     * AD_6 equal to 0 turns ads off; any other value, negative included, returns true.
     */
    public static boolean isShowAd(){
        // 为0时关闭激励视频以外的所有广告
        int needClose = CustomEvents.getEventSwitch("AD_6");
        Log.i(TAG, "--CustomEvents AD_6: " + needClose + " AD_6值为0时，除激励视频以外所有广告关");
        if(needClose == 0){
            return false;
        }else {
            return true;
        }
    }

    /**
     * The quit dialog runs on the UI thread. onCancel does nothing, so the game keeps running. On
     * onQuit, the process exits at once when isShowAd is false; otherwise AD_5 decides whether an
     * exit reward video comes first.
     */
    public static void exitGame(Activity activity) {
        Log.i(TAG, "--CustomEvents exitGame");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HNCUnionSDK.quit(activity, new IHNQuitResultListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onQuit() {
                        if(!isShowAd()){
                            activity.finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                        }else {
                            Log.i(TAG, "--CustomEvents exitGame AD_5退出游戏展示激励视频");
                            int needExitAd = CustomEvents.getEventSwitch("AD_5");
                            Log.i(TAG, "--CustomEvents AD_5: " + needExitAd + " AD_6值为0时，直接退出游戏");
                            // The roll falls in [0, 100). With AD_5 at 30, a roll of 29.4 shows
                            // the video and 71.0 exits directly. At 100 or above the condition
                            // holds on every quit, and at 0 or below it never does.
                            double randomInt = Math.random() * 100;
                            Log.i(TAG, "--CustomEvents AD_5: " + needExitAd + " 随机值：" + randomInt);
                            if(needExitAd > 0 && randomInt <= needExitAd){
                                Log.i(TAG, "--CustomEvents 随机值 <= AD_5 展示退出游戏激励视频");
                                // onClose and onFail both end the process, so leaving does not
                                // depend on whether the reward was earned.
                                showRewardVideoAd2(AdConstant.AD_REWARDVIDEO_2, new RewardCallback() {
                                    @Override
                                    public void onClose(boolean isEnd) {
                                        activity.finish();
                                        android.os.Process.killProcess(android.os.Process.myPid());
                                        System.exit(0);
                                        Log.i(TAG, "--CustomEvents onClose 展示退出游戏激励视频");
                                    }

                                    @Override
                                    public void onFail() {
                                        activity.finish();
                                        android.os.Process.killProcess(android.os.Process.myPid());
                                        System.exit(0);
                                        Log.i(TAG, "--CustomEvents 随onFail机值 展示退出游戏激励视频");
                                    }
                                });
                            }else {
                                activity.finish();
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(0);
                            }
                        }
                    }
                });
            }
        });
    }

}

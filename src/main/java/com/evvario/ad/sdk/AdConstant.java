package com.evvario.ad.sdk;

/**
 * 广告ID管理类
 */

public class AdConstant {



    /**UmengAppkey*/
    public static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";

    /**TalkingData广告服务key*/
    public static final String TALKINGDATA_KEY = "YOUR_TALKINGDATA_KEY";
    /**
     * 弘诺流量广告位ID
     */
    public static final String AD_FEED_ID_1 = "1000005765";
    /**
     * Talking Data流量广告位ID
     */
    public static final String AD_FEED_ID_2 = "1000005765";
    /**
     * 弘诺icon流量广告位ID
     */
    public static final String AD_ICON_FEED_ID = "1000006274";
    /**
     * 弘诺Banner广告位ID
     */
    public static final String AD_BANNER_ID_1 = "1000006363";
    /**
     * Talking Data Banner广告位ID
     */
    public static final String AD_BANNER_ID_2 = "1000006363";
    /**
     * 弘诺开屏广告位ID
     */
    public static final String AD_SPLASH_ID = "1000006364";
    /**
     * 弘诺激励广告位ID
     */
    public static final String AD_REWARDVIDEO_1 = "1000006366";
    /**
     * Talking Data激励广告位ID
     */
    public static final String AD_REWARDVIDEO_2 = "1000006383";
    /**
     * 弘诺插屏广告位ID
     */
    public static final String AD_INTERSTITIAL_ID_1 = "1000006367";

    /**
     * 半插广告ID
     */
    public static final String AD_INTERSTITIAL_ID_2 = "1000006408";
    /**
     * Talking Data插屏广告位ID
     */
    public static final String AD_INTERSTITIAL_ID_3 = "1000006408";

    /**
     * 弘诺整屏广告位ID
     */
    public static final String AD_FULLVIDEO_ID = "1000006361";

}

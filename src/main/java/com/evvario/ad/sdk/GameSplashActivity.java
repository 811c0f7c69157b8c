package com.evvario.ad.sdk;

import android.os.Bundle;
import android.util.Log;

import com.evvario.main.R;

import com.hn.union.ad.sdk.api.HNSplashActivity;
import com.hn.union.ad.sdk.api.HNSplashMgr;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

/**
 * Shows a splash ad over a hidden activity. The layout is set and the window hidden, a listener is
 * registered with the splash manager, and then the ad for AD_SPLASH_ID is requested. The window
 * becomes visible only when the ad shows, and the activity finishes on load failure or dismissal.
 */
public class GameSplashActivity extends HNSplashActivity {
    private static final String TAG = GameSplashActivity.class.getSimpleName() + "xNative:";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**1、先调用setContentView()设置开屏的内容视图*/
        setContentView(R.layout.activity_splash);

        /**2、先将开屏隐藏,等待广告加载完毕后再显示*/
        setVisible(false);

        /**3、创建开屏*/
        HNSplashMgr.getInstance().createSplash(new IHNAdListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "splash onAdShow");
                 /*5、当广告展示时,调用setVisible()将SplashAdActivity显示*/

                setVisible(true);
            }

            @Override
            public void onAdFailed(HNAdError err) {
                Log.i(TAG, "splash onAdFailed: " + err.toString());

                 /*5、当广告加载失败,调用finish()关闭SplashAdActivity*/
                finish();
            }

            @Override
            public void onAdReady() {
                // Readiness alone doesn't reveal the window; that waits for onAdShow.
                Log.i(TAG, "splash onAdReady");
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "splash onAdClick");
            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG, "splash onAdDismissed");

                 /*5、当开屏消失时,调用finish()关闭SplashAdActivity*/
                finish();
            }

            @Override
            public void onAdReward() {
                // Only logged; nothing here acts on a reward.
                Log.i(TAG, "splash onAdReward");
            }
        });

        /**6、显示开屏*/
        showSplash();
    }

    /**
     * 展示开屏广告
     */
    private void showSplash() {
        // Called after createSplash in onCreate, so the listener is in place before any callback
        // from this request.
        HNSplashMgr.getInstance().showSplash(AdConstant.AD_SPLASH_ID);
    }
}

/*
 * Callback pair an ad show reports to: failure to show, or success.
 */
package com.evvario.ad.sdk;

/**
 * 广告结果回调
 */
public interface AdCallBack {
    void showAdFail();

    void onSuccess();
}

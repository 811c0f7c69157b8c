package com.evvario.ad.sdk;

/**
 * 激励视频结果回调; onClose reports whether the reward was earned.
 */
public interface RewardCallback {
    void onFail();

    void onClose(boolean success);
}

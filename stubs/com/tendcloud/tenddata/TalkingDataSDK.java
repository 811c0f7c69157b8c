// Stand-in for the TalkingData analytics SDK (no analytics server here).
package com.tendcloud.tenddata;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

public class TalkingDataSDK {
    /**
     * Only logs its arguments, unlike TalkingData's SDK, which starts analytics collection.
     */
    public static void initSDK(Context context, String appId, String channel, String custom) {
        Log.i("TalkingData", "init " + appId + " " + channel + " " + custom);
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

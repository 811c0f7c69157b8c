package com.evvario.main;

import android.util.Log;

import com.hn.union.hnu.pub.HNCUnionSDK;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

/** Launches the app as the host does, with the remote switches given to the SDK stand-in. */
public class Launch {

    /** Pairs of event id and value, e.g. ("AD_6", "0"). */
    public static MainActivity withSwitches(String... idValues) throws Exception {
        StringBuilder events = new StringBuilder();
        for (int i = 0; i < idValues.length; i += 2) {
            events.append(i == 0 ? "" : ",").append("{\"eventId\":\"").append(idValues[i])
                    .append("\",\"eventSwitch\":true,\"eventValue\":\"").append(idValues[i + 1]).append("\"}");
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), HNCUnionSDK.CUSTOM_DATA_FILE);
        Files.write(file.toPath(), ("{\"customEvents\":[" + events + "]}").getBytes("UTF-8"));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** How many messages under the tag contain the text. */
    public static long logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.contains(text)).count();
    }
}

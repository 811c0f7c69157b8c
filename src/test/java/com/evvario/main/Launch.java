package com.evvario.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hn.union.hnu.pub.HNCUnionSDK;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** Launches the app as the host does, with the remote switches given to the SDK stand-in. */
public class Launch {

    public static ActivityController<MainActivity> start() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Pairs of event id and value, each switched on, e.g. ("AD_6", "0"). */
    public static ActivityController<MainActivity> withSwitches(String... idValues) throws Exception {
        StringBuilder events = new StringBuilder();
        for (int i = 0; i < idValues.length; i += 2) {
            events.append(i == 0 ? "" : ",").append("{\"eventId\":\"").append(idValues[i])
                    .append("\",\"eventSwitch\":true,\"eventValue\":\"").append(idValues[i + 1]).append("\"}");
        }
        return withJson("{\"customEvents\":[" + events + "]}");
    }

    public static ActivityController<MainActivity> withJson(String json) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), HNCUnionSDK.CUSTOM_DATA_FILE);
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        return start();
    }

    public static void idle(int seconds) {
        idleMillis(seconds * 1000L);
    }

    public static void idleMillis(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** How many messages under the tag contain the text. */
    public static long logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.contains(text)).count();
    }

    /** The last message under the tag that contains the text. */
    public static String last(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg)
                .filter(msg -> msg.contains(text)).reduce((a, b) -> b).orElse(null);
    }
}

/*
 * Checks how CustomEvents turns the switch list from the SDK's config file into an integer per
 * event id, and which default each id falls back to.
 */
package com.evvario.main;

import static org.junit.Assert.assertEquals;

import com.evvario.ad.sdk.CustomEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteSwitchesTest {

    @Test
    public void switchesFromTheSdkGiveValuesOrTheirDefaults() throws Exception {
        Launch.start();
        // With no config file written yet, AD_0 gives 10 and AD_4 gives 30.
        assertEquals(10, CustomEvents.getEventSwitch(CustomEvents.AD_0));
        assertEquals(30, CustomEvents.getEventSwitch(CustomEvents.AD_4));

        Launch.withJson("{\"customEvents\":["
                + "{\"eventId\":\"AD_0\",\"eventSwitch\":true,\"eventValue\":\"40\"},"
                + "{\"eventId\":\"AD_1\",\"eventSwitch\":true,\"eventValue\":\"0.5\"},"
                + "{\"eventId\":\"AD_2\",\"eventSwitch\":false,\"eventValue\":\"70\"},"
                + "{\"eventId\":\"AD_3\",\"eventSwitch\":true,\"eventValue\":\"\"},"
                + "{\"eventId\":\"AD_4\",\"eventSwitch\":true,\"eventValue\":\"soon\"}]}");
        assertEquals(40, CustomEvents.getEventSwitch(CustomEvents.AD_0));
        // A fraction is read as a share: 0.5 becomes 50.
        assertEquals(50, CustomEvents.getEventSwitch(CustomEvents.AD_1));
        // A switched-off event, an empty value and a non-numeric value all fall back to the
        // default, as do ids missing from the list (AD_5 gives 5, AD_6 gives 100).
        assertEquals(10, CustomEvents.getEventSwitch(CustomEvents.AD_2));
        assertEquals(10, CustomEvents.getEventSwitch(CustomEvents.AD_3));
        assertEquals(30, CustomEvents.getEventSwitch(CustomEvents.AD_4));
        assertEquals(5, CustomEvents.getEventSwitch(CustomEvents.AD_5));
        assertEquals(100, CustomEvents.getEventSwitch(CustomEvents.AD_6));
    }

    @Test
    public void brokenConfigKeepsTheLastAndConfigWithoutEventsGivesDefaults() {
        CustomEvents.initCustomEvents("{\"customEvents\":[{\"eventId\":\"AD_5\",\"eventSwitch\":true,\"eventValue\":\"60\"}]}");
        // Text that does not parse leaves the last loaded values in place, so AD_5 keeps 60.
        CustomEvents.initCustomEvents("{not json");
        assertEquals(60, CustomEvents.getEventSwitch(CustomEvents.AD_5));
        // Valid JSON without customEvents resets AD_5 to its default of 5.
        CustomEvents.initCustomEvents("{}");
        assertEquals(5, CustomEvents.getEventSwitch(CustomEvents.AD_5));
    }
}

/*
 * Checks that TimeDownUtils2's day callback reports the hours, minutes and seconds left as
 * two-digit strings after one tick of the main looper.
 */
package com.jallalor.bid.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TimeDownUtils2Test {
    @Test
    public void aTickKeepsTheWholeHoursLeft() {
        // A one-element array lets the lambda keep the last map it received.
        HashMap<String, String>[] last = new HashMap[1];
        TimeDownUtils2 timeDown = new TimeDownUtils2();
        timeDown.setDayCallBack(map -> last[0] = map);
        // 3726000 ms is 3600 + 120 + 6 seconds.
        timeDown.init(3726_000L, 0L); // 1 h 2 min 6 s left
        // One second passes, so 3725 s remain: 1 h, 2 min and 5 s, which gives 01:02:05.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The countdown is stopped before the assertion, so no later tick replaces the map.
        timeDown.onDestory();
        assertEquals("01:02:05", last[0].get("hourString") + ":" + last[0].get("minuteString") + ":" + last[0].get("secondString"));
    }
}

package com.belrozo.videobox.ptapp;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's usage events. This stands in for the analytics service: events go to the log and stay
 * in the list of tracked events, and nothing is sent anywhere.
 */
public class ZoomLogEventTracking {

    private static final String TAG = "ZoomLogEventTracking";
    private static final List<String> events = Collections.synchronizedList(new ArrayList<>());

    /** A reminder set for a fixed time from the remind-me sheet. */
    public static void eventTrackRemindMeFixedTime(int reminderType, String sessionId, long serverTime, int timeout, int optionType) {
        track("remind_me_fixed_time type=" + reminderType + " session=" + sessionId + " serverTime=" + serverTime
                + " timeout=" + timeout + " option=" + optionType);
    }

    private static void track(String event) {
        events.add(event);
        Log.i(TAG, event);
    }

    public static List<String> getTrackedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}

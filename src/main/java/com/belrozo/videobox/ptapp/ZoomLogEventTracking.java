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

    /** A file from an integration (of the type, from an outside storage or not) was shared, from a thread or not. */
    public static void eventTrackIntegrationFileShare(int integrationType, boolean fromThread, boolean thirdFileStorage) {
        track("integration_file_share type=" + integrationType + " thread=" + fromThread + " thirdStorage=" + thirdFileStorage);
    }

    /** A chat's content (its files) was opened, in a group or not. */
    public static void eventTrackOpenContent(boolean isGroup) {
        track("open_content group=" + isGroup);
    }

    /** A whiteboard's preview was opened, from the location and the event source. */
    public static void eventTrackWhiteboardPreview(int location, int eventSource) {
        track("whiteboard_preview location=" + location + " source=" + eventSource);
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

// Stand-in for the Facebook SDK's activity lifecycle tracker (an AAR): b is told of an activity's
// lifecycle phase with its time and keeps the latest.
package com.facebook.appevents.internal;

import android.content.Context;

public final class ActivityLifecycleTracker {
    private static volatile String lastPhase;
    private static volatile long lastPhaseTime;
    private static volatile String lastActivity;

    private ActivityLifecycleTracker() {
    }

    public static void b(long timestamp, String phase, Context activity) {
        lastPhaseTime = timestamp;
        lastPhase = phase;
        lastActivity = activity == null ? null : activity.getClass().getSimpleName();
    }
}

// Stand-in for Firebase Crashlytics' core (not on Maven Central): e writes a log line with its time
// to the log that goes with the next crash report.
package com.google.firebase.crashlytics.internal.common;

import java.util.ArrayList;
import java.util.List;

public class CrashlyticsCore {
    private final List<String> log = new ArrayList<>();

    public static void e(CrashlyticsCore core, long timestamp, String message) {
        synchronized (core.log) {
            core.log.add(timestamp + " " + message);
        }
    }
}

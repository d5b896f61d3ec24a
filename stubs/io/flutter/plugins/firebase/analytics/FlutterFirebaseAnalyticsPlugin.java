// Stand-in for the FlutterFire analytics plugin (a Flutter plugin, not in this repository): n sets
// the session timeout and completes the task when it is set.
package io.flutter.plugins.firebase.analytics;

import com.google.android.gms.tasks.TaskCompletionSource;

public class FlutterFirebaseAnalyticsPlugin {
    private volatile long sessionTimeoutMillis = 30 * 60 * 1000L;

    public static void n(FlutterFirebaseAnalyticsPlugin plugin, long timeoutMillis, TaskCompletionSource taskSource) {
        // Only stored here; the plugin passes it to FirebaseAnalytics.
        plugin.sessionTimeoutMillis = timeoutMillis;
        taskSource.setResult(null);
    }
}

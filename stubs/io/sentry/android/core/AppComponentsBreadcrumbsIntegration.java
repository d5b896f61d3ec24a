// Stand-in for Sentry's Android integration (an AAR; Sentry's core jar is in the pom): d records a
// breadcrumb for a configuration change (the new orientation) at its time.
package io.sentry.android.core;

import android.content.res.Configuration;
import io.sentry.Breadcrumb;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

public class AppComponentsBreadcrumbsIntegration {
    public static void d(AppComponentsBreadcrumbsIntegration integration, long timestamp, Configuration newConfig) {
        Breadcrumb breadcrumb = new Breadcrumb();
        breadcrumb.setType("navigation");
        breadcrumb.setCategory("device.orientation");
        breadcrumb.setData("position", newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait");
        breadcrumb.setData("timestamp", timestamp);
        breadcrumb.setLevel(SentryLevel.INFO);
        // No hint goes with it here; Sentry's integration attaches the Configuration as a hint.
        Sentry.addBreadcrumb(breadcrumb);
    }
}

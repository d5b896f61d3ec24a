// Stand-in for Crashlytics' CrashlyticsReportPersistence (an AAR): its orders of report files by
// name, d newest name first and c oldest name first.
package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;

public final class CrashlyticsReportPersistence {
    private CrashlyticsReportPersistence() {
    }

    public static int c(File f1, File f2) {
        return f1.getName().compareTo(f2.getName());
    }

    public static int d(File f1, File f2) {
        return f2.getName().compareTo(f1.getName());
    }
}

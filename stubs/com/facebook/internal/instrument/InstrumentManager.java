// Stand-in for the Facebook SDK's instrument manager (an AAR): a, b and c are told whether each of
// three instrument features (error, crash and ANR reports) is enabled, and keep it.
package com.facebook.internal.instrument;

public final class InstrumentManager {
    private static volatile boolean errorReports;
    private static volatile boolean crashReports;
    private static volatile boolean anrReports;

    private InstrumentManager() {
    }

    public static void a(boolean enabled) {
        errorReports = enabled;
    }

    public static void b(boolean enabled) {
        crashReports = enabled;
    }

    public static void c(boolean enabled) {
        anrReports = enabled;
    }
}

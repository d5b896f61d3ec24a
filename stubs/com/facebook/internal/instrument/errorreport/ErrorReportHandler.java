// Stand-in for the Facebook SDK's ErrorReportHandler (an AAR): c is its order of stored error reports.
package com.facebook.internal.instrument.errorreport;

public final class ErrorReportHandler {
    private ErrorReportHandler() {
    }

    public static int c(ErrorReportData o1, ErrorReportData o2) {
        return o1.compareTo(o2);
    }
}

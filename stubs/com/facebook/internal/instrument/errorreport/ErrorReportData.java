// Stand-in for the Facebook SDK's ErrorReportData (an AAR): one stored error report and the time
// (s) it was made; reports order by that time.
package com.facebook.internal.instrument.errorreport;

public final class ErrorReportData {
    private final String message;
    private final long timestamp;

    public ErrorReportData(String message, long timestamp) {
        this.message = message;
        this.timestamp = timestamp;
    }

    public int compareTo(ErrorReportData other) {
        return Long.compare(timestamp, other.timestamp);
    }
}

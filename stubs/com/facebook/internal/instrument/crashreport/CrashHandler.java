// Stand-in for the Facebook SDK's CrashHandler (an AAR): b is its order of stored crash reports.
package com.facebook.internal.instrument.crashreport;

import com.facebook.internal.instrument.InstrumentData;

public final class CrashHandler {
    private CrashHandler() {
    }

    public static int b(InstrumentData o1, InstrumentData o2) {
        return o1.compareTo(o2);
    }
}

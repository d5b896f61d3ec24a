// Stand-in for the Facebook SDK's ANRHandler (an AAR): a is its order of stored ANR reports.
package com.facebook.internal.instrument.anrreport;

import com.facebook.internal.instrument.InstrumentData;

public final class ANRHandler {
    private ANRHandler() {
    }

    public static int a(InstrumentData o1, InstrumentData o2) {
        return o1.compareTo(o2);
    }
}

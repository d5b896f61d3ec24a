// Stand-in for the Facebook SDK's InstrumentData (an AAR): one stored report, stamped with the time
// it was made; reports order by that time, those with no time last.
package com.facebook.internal.instrument;

public final class InstrumentData {
    private final Long timestamp;

    public InstrumentData(Long timestamp) {
        this.timestamp = timestamp;
    }

    public int compareTo(InstrumentData other) {
        if (timestamp == null) {
            return other.timestamp == null ? 0 : 1;
        }
        if (other.timestamp == null) {
            return -1;
        }
        return Long.compare(timestamp, other.timestamp);
    }
}

/*
 * Maps each host to its CallTracker; count walks every tracker and counts those reporting ejected.
 */
package tracking;

import java.util.HashMap;

import outlier.CallTracker;

/** The call trackers of a channel's hosts, by host. */
public final class Registry {
    public final HashMap<Object, CallTracker> entries = new HashMap<>();

    /** How many hosts are ejected now. */
    public int count() {
        int count = 0;
        for (CallTracker tracker : entries.values()) {
            if (tracker.isEjected()) {
                count++;
            }
        }
        // Zero for an empty map; the map is scanned on every call.
        return count;
    }
}

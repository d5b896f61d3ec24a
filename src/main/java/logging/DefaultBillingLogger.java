/*
 * Each entry is written to the warning log and appended to a list that only grows.
 */
package logging;

import android.util.Log;

import app.billing.BillingLogger;
import app.billing.BillingLogs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Writes each billing failure to the log and keeps it, in order, for the client to read back. */
public final class DefaultBillingLogger implements BillingLogger {
    private final List<BillingLogs> entries = Collections.synchronizedList(new ArrayList<>());

    @Override
    public void log(BillingLogs entry, int requestId) {
        entries.add(entry);
        Log.w("BillingLogger", "request " + requestId + ": " + entry);
    }

    public List<BillingLogs> entries() {
        // Holding the list's own lock while copying keeps any log from landing mid-copy, and the
        // caller gets a snapshot it can read without locking.
        synchronized (entries) {
            return new ArrayList<>(entries);
        }
    }
}

/*
 * Holds a billing client's connection state, which reset changes, clearing the client's service
 * for any state but connected, and forwards call outcomes to the client's logger.
 */
package billing;

import app.billing.BillingClientImpl;
import app.billing.BillingLogs;
import app.billing.BillingResult;

import com.google.android.gms.internal.play_billing.zzie;
import com.google.android.gms.internal.play_billing.zzil;

/**
 * A billing client's connection to the store: its state (0 disconnected, 1 connecting, 2
 * connected, 3 closed) and where its calls' failures are logged.
 */
public final class BillingChannel {
    public final BillingClientImpl client;
    /**
     * volatile, so a change made on one thread is seen at once by others; it starts at 0 because
     * nothing sets it earlier.
     */
    public volatile int state;

    public BillingChannel(BillingClientImpl client) {
        this.client = client;
    }

    /** Sets the connection state; any state but connected drops the service binding. */
    public void reset(int state) {
        this.state = state;
        if (state != 2) {
            client.service = null;
        }
    }

    /** Logs that the call of the given API number ended with result, for reason. */
    public void log(int operation, BillingResult result, zzie reason) {
        client.logger.log(BillingLogs.create(reason, operation, result, null, zzil.BROADCAST_ACTION_UNSPECIFIED), 0);
    }
}

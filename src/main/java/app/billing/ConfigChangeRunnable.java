/*
 * Wraps a billing call so that it runs only while unfinished and its end is logged at most once. A
 * timeout or completion calls finish with the call's API number, result and reason. The first
 * finish flips the shared flag and logs through the client's logger, and a later run sees the flag
 * and skips the call.
 */
package app.billing;

import com.google.android.gms.internal.play_billing.zzie;
import com.google.android.gms.internal.play_billing.zzil;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One asynchronous billing call: it runs the call unless it was finished first (on a timeout,
 * say), and finishing logs why the call ended. It finishes once; later finishes are dropped.
 */
public final class ConfigChangeRunnable implements Runnable {
    public final BillingClientImpl client;
    public final Runnable call;
    /**
     * Shared by run, finish and isFinished; only finish sets it, and nothing resets it.
     */
    private final AtomicBoolean finished = new AtomicBoolean();

    public ConfigChangeRunnable(BillingClientImpl client, Runnable call) {
        this.client = client;
        this.call = call;
    }

    @Override
    public void run() {
        // run only reads the flag, so running the call doesn't stop a later finish from logging.
        if (!finished.get()) {
            call.run();
        }
    }

    /** Ends the call of the given kind (its API number) with the result, logging the reason. */
    public void finish(int apiType, BillingResult result, zzie reason) {
        // compareAndSet lets a single caller log even when finishes race on different threads.
        if (finished.compareAndSet(false, true)) {
            client.logger.log(BillingLogs.create(reason, apiType, result, null, zzil.BROADCAST_ACTION_UNSPECIFIED), 0);
        }
    }

    public boolean isFinished() {
        return finished.get();
    }
}

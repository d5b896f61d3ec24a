/*
 * Pairs an API call number with a future that the first complete call fills.
 */
package billing;

import app.billing.BillingResult;

import java.util.concurrent.CompletableFuture;

/** One asynchronous billing call (API number operation) on a channel, completed once with its result. */
public final class BillingRequest {
    public final BillingChannel channel;
    public final int operation;
    /**
     * Created with the request, so callers can wait on it before any result arrives; the first
     * complete wins, so a later timeout result returns false and changes nothing.
     */
    public final CompletableFuture<BillingResult> result = new CompletableFuture<>();

    public BillingRequest(BillingChannel channel, int operation) {
        this.channel = channel;
        this.operation = operation;
    }

    /** Completes the call with result; false when it had already completed. */
    public boolean complete(BillingResult billingResult) {
        return result.complete(billingResult);
    }
}

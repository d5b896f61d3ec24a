/*
 * Declares one method that records a billing log entry with its request id.
 */
package app.billing;

/** Records the billing client's failures, each with the request it belongs to. */
public interface BillingLogger {
    void log(BillingLogs entry, int requestId);
}

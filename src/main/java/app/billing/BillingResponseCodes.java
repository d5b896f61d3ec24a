/*
 * Names the billing client's own failure result; ERROR is the very instance that
 * BillingResults.internalError holds.
 */
package app.billing;

/** Results the billing client gives for its own failures. */
public final class BillingResponseCodes {
    /** An asynchronous call ran out of time; the call is reported failed. */
    public static final BillingResult ERROR = BillingResults.internalError;

    private BillingResponseCodes() {
    }
}

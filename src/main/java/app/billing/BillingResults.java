/*
 * Supplies shared results for failures the client reports itself, -1 for no connection and 6 for
 * an internal error, and a factory for any other code.
 */
package app.billing;

/** The billing results the client answers with when no store reply stands behind them. */
public final class BillingResults {
    /** The client has no connection to the store's billing service. */
    public static final BillingResult serviceDisconnected = new BillingResult(-1, "Service connection is disconnected.");
    /** The call failed inside the client. */
    public static final BillingResult internalError = new BillingResult(6, "An internal error occurred.");

    private BillingResults() {
    }

    /**
     * Makes a fresh instance on each call, whereas the two constants are single shared instances.
     */
    public static BillingResult create(int responseCode, String debugMessage) {
        return new BillingResult(responseCode, debugMessage);
    }
}

/*
 * Holds constant billing results, and only its static fields are meant for use.
 */
package billing;

import app.billing.BillingResult;
import app.billing.BillingResults;

/** The results a billing request ends with when the store gave none. */
public final class TableProto {
    /** An asynchronous call that the store did not answer in time. */
    public static final BillingResult timeoutResult = BillingResults.create(-3, "Timeout communicating with service.");

    /**
     * The private constructor prevents instances; the class only carries the shared constant.
     */
    private TableProto() {
    }
}

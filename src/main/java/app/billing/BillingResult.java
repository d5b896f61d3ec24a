/*
 * Carries a billing call's outcome as an immutable response code and debug message, with OK (0)
 * and BILLING_UNAVAILABLE (3) named for comparison.
 */
package app.billing;

/**
 * The outcome of a billing call: the store's response code (0 is OK) and a message for debugging.
 */
public final class BillingResult {
    public static final int OK = 0;
    public static final int BILLING_UNAVAILABLE = 3;

    public final int responseCode;
    public final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    @Override
    public String toString() {
        // For new BillingResult(3, "x") this gives "Response Code: 3, Debug Message: x"; a null
        // message prints as null.
        return "Response Code: " + responseCode + ", Debug Message: " + debugMessage;
    }
}

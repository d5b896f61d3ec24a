/*
 * Immutable pair of a product ID and its purchase token, set once at construction.
 */
package app.billing;

/**
 * A purchase still waiting to be acknowledged: the product bought and its purchase token
 * (TokenPair copies both).
 */
public final class PendingConsentChat {
    public final String productId;
    public final String token;

    public PendingConsentChat(String productId, String token) {
        this.productId = productId;
        this.token = token;
    }
}

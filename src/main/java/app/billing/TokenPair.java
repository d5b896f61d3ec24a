/*
 * Copies the product id and token from a PendingConsentChat into immutable fields.
 */
package app.billing;

public final class TokenPair {
    public final String productId;
    public final String token;

    public TokenPair(PendingConsentChat pending) {
        this.productId = pending.productId;
        this.token = pending.token;
    }
}

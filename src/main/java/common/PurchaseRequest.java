/*
 * A plain carrier: the token is public and fixed in the constructor.
 */
package common;

/** A request to consume one purchase, named by its purchase token. */
public final class PurchaseRequest {
    public final String token;

    public PurchaseRequest(String token) {
        this.token = token;
    }
}

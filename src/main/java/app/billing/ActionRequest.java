/*
 * Holds only the product type that a purchases query is made for.
 */
package app.billing;

/** A query for the user's purchases of one product type ("inapp" or "subs"). */
public final class ActionRequest {
    public final String productType;

    public ActionRequest(String productType) {
        this.productType = productType;
    }
}

/*
 * Pairs two lists, purchases and pending, and keeps both references unchanged.
 */
package app.billing;

import java.util.List;

public final class PurchaseSplit {
    public final List purchases;
    public final List pending;

    public PurchaseSplit(List purchases, List pending) {
        this.purchases = purchases;
        this.pending = pending;
    }
}

/*
 * Callback that receives a billing result together with the list of updated purchases.
 */
package app.billing;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List purchases);
}

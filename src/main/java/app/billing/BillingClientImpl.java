// Stand-in for Play Billing's client (com.android.billingclient:billing, an AAR that no registry here
// serves). There is no store behind it: it answers as for a user who has bought nothing, and a
// purchase flow ends unavailable. Only a test's own call to grantPurchaseForTest adds a purchase.
package app.billing;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BillingClientImpl {
    public final Object lock = new Object();
    public final Context context;
    public final PurchasesUpdatedListener listener;
    /** The client's background calls run on its own numbered threads. */
    public final ExecutorService executor;
    private final List<String> purchases = new ArrayList<>();

    public BillingClientImpl(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
        this.executor = Executors.newSingleThreadExecutor(new BillingThreadFactory(this));
    }

    /** Answers the products bought, on the client's thread: none, unless a test granted some. */
    public void queryPurchases(PurchasesUpdatedListener callback) {
        executor.execute(() -> {
            List<String> bought;
            synchronized (lock) {
                bought = Collections.unmodifiableList(new ArrayList<>(purchases));
            }
            callback.onPurchasesUpdated(new BillingResult(BillingResult.OK, ""), bought);
        });
    }

    /** No store is here to buy from: the flow ends unavailable, with no purchase. */
    public void launchBillingFlow(String productId) {
        executor.execute(() -> listener.onPurchasesUpdated(
                new BillingResult(BillingResult.BILLING_UNAVAILABLE, "Billing is not available for " + productId), null));
    }

    /** For tests only: records a purchase of productId, as if the store had reported it. */
    public void grantPurchaseForTest(String productId) {
        synchronized (lock) {
            purchases.add(productId);
        }
    }
}

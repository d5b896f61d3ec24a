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
    /**
     * Guards purchases; every read and write of the list takes this lock.
     */
    public final Object lock = new Object();
    public final Context context;
    /**
     * Gets purchase-flow outcomes; query results go to the callback passed to queryPurchases
     * instead.
     */
    public final PurchasesUpdatedListener listener;
    /** The client's background calls run on its own numbered threads. */
    public final ExecutorService executor;
    /**
     * Product ids granted and not yet consumed; duplicates are kept, so a product granted twice
     * needs two consumes.
     */
    private final List<String> purchases = new ArrayList<>();

    public BillingClientImpl(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
        // One thread runs every queued callback, in submission order.
        this.executor = Executors.newSingleThreadExecutor(new BillingThreadFactory(this));
    }

    /** Answers the products bought, on the client's thread: none, unless a test granted some. */
    public void queryPurchases(PurchasesUpdatedListener callback) {
        executor.execute(() -> {
            List<String> bought;
            synchronized (lock) {
                // Copied under the lock so the callback runs outside it, and later grants or
                // consumes don't change the list it received.
                bought = Collections.unmodifiableList(new ArrayList<>(purchases));
            }
            // Always OK with an empty message; the list may be empty.
            callback.onPurchasesUpdated(new BillingResult(BillingResult.OK, ""), bought);
        });
    }

    /** No store is here to buy from: the flow ends unavailable, with no purchase. */
    public void launchBillingFlow(String productId) {
        // The listener is told on the client's thread, with a null purchase list.
        executor.execute(() -> listener.onPurchasesUpdated(
                new BillingResult(BillingResult.BILLING_UNAVAILABLE, "Billing is not available for " + productId), null));
    }

    /** For tests only: records a purchase of productId, as if the store had reported it. */
    public void grantPurchaseForTest(String productId) {
        synchronized (lock) {
            purchases.add(productId);
        }
    }

    /** The store's billing service once connected; none is here, so it stays null. */
    public com.google.android.gms.internal.play_billing.zzam service;
    /** The library version, session and settings passed with each service call. */
    public final String libraryVersion = "stand-in";
    /**
     * A new random session id for each client instance.
     */
    public final String sessionId = java.util.UUID.randomUUID().toString();
    public final long billingSettings = 0L;
    /** Where the client's failures are logged. */
    public final logging.DefaultBillingLogger logger = new logging.DefaultBillingLogger();

    /** Logs a failed service call (an in-app message request, API 12) with its response code. */
    public void reportServiceFailure(int responseCode, com.google.android.gms.internal.play_billing.zzie reason, Throwable error) {
        com.google.android.gms.internal.play_billing.zzc.zzo("BillingClient", "Service call failed: " + reason, error);
        // Logged as API 12 with request id 0; the result is built from the response code and the
        // reason's name.
        logger.log(BillingLogs.create(reason, 12, BillingResults.create(responseCode, reason.name()),
                error != null ? String.valueOf(error) : null, com.google.android.gms.internal.play_billing.zzil.BROADCAST_ACTION_UNSPECIFIED), 0);
    }

    /** Logs a failed alternative-billing-only call (API 16) and tells its listener the result. */
    public void reportAlternativeBillingFailure(io.flutter.plugins.inapppurchase.f_2 listener, BillingResult result,
            com.google.android.gms.internal.play_billing.zzie reason, Throwable error) {
        com.google.android.gms.internal.play_billing.zzc.zzo("BillingClient", "Alternative billing call failed: " + reason, error);
        // Logged as API 16 with request id 0, using the given result rather than building one.
        logger.log(BillingLogs.create(reason, 16, result,
                error != null ? String.valueOf(error) : null, com.google.android.gms.internal.play_billing.zzil.BROADCAST_ACTION_UNSPECIFIED), 0);
        // The listener hears only after the entry is logged.
        listener.b(result);
    }

    /** Consumes the purchase with the token (the stand-in's tokens are product ids): true if it was owned. */
    public boolean consumePurchase(String purchaseToken) {
        synchronized (lock) {
            // Removes one matching entry; false when the token was never granted or was already
            // consumed.
            return purchases.remove(purchaseToken);
        }
    }
}

/*
 * Runs billing tasks through static helpers, each given the coroutine (whose client does the
 * work), a request and the place to send the answer. A consume turns the client's yes or no into a
 * BillingResult for the receiver. A purchase query passes the handler straight to the client. An
 * in-app message reply goes from the holder to the listener unchanged.
 */
package app.billing;

import com.google.android.gms.internal.play_billing.zzbt;

/**
 * The billing client's calls as its background tasks run them: consuming a purchase, answering an
 * in-app message request and querying purchases. The client behind it knows only the purchases a
 * test granted.
 */
public final class ChatLoadCoroutine {
    /**
     * The response code a refused consume reports.
     */
    public static final int ITEM_NOT_OWNED = 8;

    public final BillingClientImpl client;

    public ChatLoadCoroutine(BillingClientImpl client) {
        this.client = client;
    }

    /** Hands the in-app message reply held to the listener. */
    public static void sendMessage(ChatLoadCoroutine coroutine, BillingResultHolder holder, VideoPlayer listener) {
        zzbt reply = holder.billingResult;
        listener.onResponse(reply);
    }

    /** Consumes the purchase with the request's token; a token the user doesn't own is refused. */
    public static void startChat(ChatLoadCoroutine coroutine, common.PurchaseRequest request, io.flutter.plugins.inapppurchase.ResultReceiver receiver) {
        // true from consumePurchase gives OK (0) with an empty message; false gives 8 with the
        // not-owned message.
        BillingResult result = coroutine.client.consumePurchase(request.token)
                ? new BillingResult(BillingResult.OK, "")
                : new BillingResult(ITEM_NOT_OWNED, "Item is not owned by the user.");
        // The request's token travels with the result in both cases.
        receiver.deliver(result, request.token);
    }

    /** Queries the purchases of the request's product type. */
    public static void handleAction(ChatLoadCoroutine coroutine, ActionRequest request, ActionHandler handler) {
        coroutine.client.queryPurchases(handler);
    }
}

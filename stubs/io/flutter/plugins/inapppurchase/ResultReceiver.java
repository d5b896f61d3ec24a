// Stand-in for a listener type of the Flutter in-app purchase plugin (an AAR): told the result of
// consuming a purchase, with the purchase's token.
package io.flutter.plugins.inapppurchase;

import app.billing.BillingResult;

public interface ResultReceiver {
    void deliver(BillingResult result, String purchaseToken);
}

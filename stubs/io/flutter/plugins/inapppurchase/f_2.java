// Stand-in for io.flutter.plugins.inapppurchase.f_2, a shrunk name in the Flutter in-app purchase plugin
// (an AAR): the listener told the result of an alternative-billing-only call.
package io.flutter.plugins.inapppurchase;

import app.billing.BillingResult;

public interface f_2 {
    void b(BillingResult result);
}

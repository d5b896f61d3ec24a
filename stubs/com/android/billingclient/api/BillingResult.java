// Stand-in for com.android.billingclient.api.BillingResult (Play Billing, an AAR), under its
// obfuscated field names: a the response code, b the debug message.
package com.android.billingclient.api;

public final class BillingResult {
    public final int a;
    public final String b;

    public BillingResult(int responseCode, String debugMessage) {
        a = responseCode;
        b = debugMessage;
    }
}

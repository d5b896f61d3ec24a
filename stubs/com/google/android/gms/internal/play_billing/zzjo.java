// Stand-in for com.google.android.gms.internal.play_billing.zzjo, an obfuscated protobuf message of Play
// Billing's logging (an AAR): a status the billing client logs, by its code.
package com.google.android.gms.internal.play_billing;

public final class zzjo {
    public final int statusCode;

    public zzjo(int statusCode) {
        this.statusCode = statusCode;
    }
}

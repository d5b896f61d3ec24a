// Stand-in for com.google.android.gms.internal.play_billing.zzbt, an obfuscated class of Play Billing (an
// AAR): the reply of an in-app message call, as its response code.
package com.google.android.gms.internal.play_billing;

public final class zzbt {
    public final int responseCode;

    public zzbt(int responseCode) {
        this.responseCode = responseCode;
    }
}

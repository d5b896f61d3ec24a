// Stand-in for com.google.android.gms.internal.play_billing.zzc, an obfuscated helper of Play Billing (an
// AAR): its warning log.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class zzc {
    private zzc() {
    }

    public static void zzo(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}

// Stand-in for com.google.android.gms.internal.play_billing.zzbt, an obfuscated class of Play Billing (an
// AAR): the reply of an in-app message call, as its response code; zzj and zzk make the immutable
// lists the billing parameters hold.
package com.google.android.gms.internal.play_billing;

public final class zzbt {
    public final int responseCode;

    public zzbt(int responseCode) {
        this.responseCode = responseCode;
    }

    /** An immutable copy of the list. */
    public static java.util.List<Object> zzj(java.util.Collection<?> items) {
        return java.util.Collections.unmodifiableList(new java.util.ArrayList<Object>(items));
    }

    /** The empty immutable list. */
    public static java.util.List<Object> zzk() {
        return java.util.Collections.emptyList();
    }
}

// Stand-in for com.google.android.gms.internal.play_billing.zzja, an obfuscated protobuf builder of Play
// Billing's logging (an AAR): builds a zzjg; zza sets its flag.
package com.google.android.gms.internal.play_billing;

public final class zzja {
    private boolean flag;

    zzja(zzjg from) {
        flag = from.flag;
    }

    public void zza(boolean value) {
        flag = value;
    }

    public zzjg build() {
        return new zzjg(flag);
    }
}

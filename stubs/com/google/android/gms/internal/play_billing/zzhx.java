// Stand-in for com.google.android.gms.internal.play_billing.zzhx, an obfuscated protobuf message of Play
// Billing's logging (an AAR): one logged API event: its type and its details (zzB). zzm gives a
// builder holding a copy.
package com.google.android.gms.internal.play_billing;

public final class zzhx {
    public final int eventType;
    private final zzjg details;

    public zzhx(int eventType, zzjg details) {
        this.eventType = eventType;
        this.details = details;
    }

    public zzjg zzB() {
        return details;
    }

    public Object zzm() {
        return new zzhv(this);
    }
}

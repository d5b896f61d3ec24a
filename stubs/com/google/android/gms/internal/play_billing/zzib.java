// Stand-in for com.google.android.gms.internal.play_billing.zzib, an obfuscated protobuf message of Play
// Billing's logging (an AAR): one logged subscription event: its type and details (zzA). zzm gives
// a builder holding a copy.
package com.google.android.gms.internal.play_billing;

public final class zzib {
    public final int eventType;
    private final zzjg details;

    public zzib(int eventType, zzjg details) {
        this.eventType = eventType;
        this.details = details;
    }

    public zzjg zzA() {
        return details;
    }

    public Object zzm() {
        return new zzhz(this);
    }
}

// Stand-in for com.google.android.gms.internal.play_billing.zzhv, an obfuscated protobuf builder of Play
// Billing's logging (an AAR): builds a zzhx; zzn sets its details from a details builder.
package com.google.android.gms.internal.play_billing;

public final class zzhv {
    private final int eventType;
    private zzjg details;

    zzhv(zzhx from) {
        eventType = from.eventType;
        details = from.zzB();
    }

    public void zzn(zzja detailsBuilder) {
        details = detailsBuilder.build();
    }

    public Object zze() {
        return new zzhx(eventType, details);
    }
}

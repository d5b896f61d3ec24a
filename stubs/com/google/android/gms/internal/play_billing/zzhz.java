// Stand-in for com.google.android.gms.internal.play_billing.zzhz, an obfuscated protobuf builder of Play
// Billing's logging (an AAR): builds a zzib; zzm sets its details from a details builder.
package com.google.android.gms.internal.play_billing;

public final class zzhz {
    private final int eventType;
    private zzjg details;

    zzhz(zzib from) {
        eventType = from.eventType;
        details = from.zzA();
    }

    public void zzm(zzja detailsBuilder) {
        details = detailsBuilder.build();
    }

    public Object zze() {
        return new zzib(eventType, details);
    }
}

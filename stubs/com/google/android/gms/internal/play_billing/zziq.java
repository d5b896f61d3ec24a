// Stand-in for com.google.android.gms.internal.play_billing.zziq, an obfuscated protobuf builder of Play
// Billing's logging (an AAR): builds a zzis: zzm sets the response code, zzo the duration, zze builds.
package com.google.android.gms.internal.play_billing;

public final class zziq {
    private int responseCode;
    private long durationMillis;

    zziq(zzis from) {
        responseCode = from.responseCode;
        durationMillis = from.durationMillis;
    }

    public void zzm(int code) {
        responseCode = code;
    }

    public void zzo(long duration) {
        durationMillis = duration;
    }

    public Object zze() {
        return new zzis(responseCode, durationMillis);
    }
}

// Stand-in for com.google.android.gms.internal.play_billing.zzis, an obfuscated protobuf message of Play
// Billing's logging (an AAR): the client info a billing log carries: the last response code and
// the time the logged operation took (0 when not set). zzm gives a builder holding a copy.
package com.google.android.gms.internal.play_billing;

public final class zzis {
    public final int responseCode;
    public final long durationMillis;

    public zzis(int responseCode, long durationMillis) {
        this.responseCode = responseCode;
        this.durationMillis = durationMillis;
    }

    public Object zzm() {
        return new zziq(this);
    }
}

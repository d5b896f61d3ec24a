// Stand-in for com.google.android.gms.internal.play_billing.zzjg, an obfuscated protobuf message of Play
// Billing's logging (an AAR): the details part of a logged event, here the one flag it carries.
// zzm gives a builder holding a copy.
package com.google.android.gms.internal.play_billing;

public final class zzjg {
    public final boolean flag;

    public zzjg(boolean flag) {
        this.flag = flag;
    }

    public Object zzm() {
        return new zzja(this);
    }
}

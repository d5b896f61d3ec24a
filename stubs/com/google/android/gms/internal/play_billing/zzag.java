// Stand-in for com.google.android.gms.internal.play_billing.zzag, an obfuscated class of Play Billing (an
// AAR): the callback a billing service call replies through, with the reply's bundle.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;

public abstract class zzag {
    public abstract void zza(Bundle bundle);
}

// Stand-in for com.google.android.gms.internal.play_billing.zzil, an obfuscated enum of Play Billing (an
// AAR): the broadcast a logged billing event came with.
package com.google.android.gms.internal.play_billing;

public enum zzil {
    BROADCAST_ACTION_UNSPECIFIED
}

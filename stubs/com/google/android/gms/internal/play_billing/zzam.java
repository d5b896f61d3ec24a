// Stand-in for com.google.android.gms.internal.play_billing.zzam, an obfuscated interface of Play Billing
// (an AAR): the store's billing service as the client calls it. zzr shows in-app messages, zzm the
// alternative-billing-only dialog; each replies through the callback.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.RemoteException;

public interface zzam {
    void zzr(int apiVersion, String packageName, Bundle params, zzag callback) throws RemoteException;

    void zzm(int apiVersion, String packageName, Bundle params, zzag callback) throws RemoteException;
}

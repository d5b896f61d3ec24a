/*
 * Turns each result code the service sends into a BillingResult, with a value read from the bundle
 * by zzc.zzj under the BillingClient tag, and passes it to the listener's b.
 */
package app.billing;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.internal.play_billing.zzc;

/** Tells the listener the outcome of the alternative-billing-only dialog, on the handler's thread. */
public final class AlternativeBillingDialogReceiver extends ResultReceiver {
    public final io.flutter.plugins.inapppurchase.f_2 listener;

    public AlternativeBillingDialogReceiver(Handler handler, io.flutter.plugins.inapppurchase.f_2 listener) {
        super(handler);
        this.listener = listener;
    }

    @Override
    protected final void onReceiveResult(int resultCode, Bundle resultData) {
        this.listener.b(BillingResults.create(resultCode, zzc.zzj(resultData, "BillingClient")));
    }
}

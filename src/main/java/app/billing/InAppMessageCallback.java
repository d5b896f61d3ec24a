package app.billing;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.internal.play_billing.zzag;
import com.google.android.gms.internal.play_billing.zzc;

import java.lang.ref.WeakReference;

/**
 * The billing service's reply to an in-app message request, handed to the receiver with its
 * response code. When the activity that asked is gone, the receiver is told the request was
 * cancelled (1).
 */
public final class InAppMessageCallback extends zzag {
    public final WeakReference<Activity> activity;
    public final BillingResultReceiver receiver;

    public InAppMessageCallback(WeakReference activity, BillingResultReceiver receiver) {
        this.activity = activity;
        this.receiver = receiver;
    }

    @Override
    public final void zza(Bundle bundle) {
        if (this.activity.get() == null) {
            this.receiver.send(1, bundle);
            return;
        }
        this.receiver.send(zzc.zzb(bundle, "BillingClient"), bundle);
    }
}

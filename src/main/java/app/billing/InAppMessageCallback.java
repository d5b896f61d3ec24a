/*
 * Forwards the billing service's reply bundle to a ResultReceiver. The activity is held weakly.
 * When it has been collected the receiver gets code 1; otherwise it gets the code zzc.zzb returns
 * for the bundle. The bundle goes along either way.
 */
package app.billing;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.google.android.gms.internal.play_billing.zzag;
import com.google.android.gms.internal.play_billing.zzc;

import java.lang.ref.WeakReference;

/**
 * The billing service's reply to an in-app message request, handed to the receiver with its
 * response code. When the activity that asked is gone, the receiver is told the request was
 * cancelled (1).
 */
public final class InAppMessageCallback extends zzag {
    /**
     * A WeakReference, so waiting for the reply doesn't keep the activity from being collected.
     */
    public final WeakReference<Activity> activity;
    public final BillingResultReceiver receiver;

    public InAppMessageCallback(WeakReference activity, BillingResultReceiver receiver) {
        this.activity = activity;
        this.receiver = receiver;
    }

    @Override
    public final void zza(Bundle bundle) {
        reply(this.activity, this.receiver, bundle);
    }

    /** Hands the service's reply to the receiver with its response code; cancelled (1) when the activity is gone. */
    static void reply(WeakReference<Activity> activity, ResultReceiver receiver, Bundle bundle) {
        // Checked on every reply, since the activity can be collected while the request is
        // pending.
        if (activity.get() == null) {
            receiver.send(1, bundle);
            return;
        }
        receiver.send(zzc.zzb(bundle, "BillingClient"), bundle);
    }
}

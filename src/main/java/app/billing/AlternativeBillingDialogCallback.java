/*
 * Passes the billing service's bundle reply for an alternative-billing-only dialog to
 * InAppMessageCallback.reply, together with the activity that asked and the receiver. The activity
 * is held only weakly, so a pending reply doesn't keep a finished activity from being collected.
 */
package app.billing;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.internal.play_billing.zzag;

import java.lang.ref.WeakReference;

/**
 * The billing service's reply to the alternative-billing-only dialog request, handed to the
 * receiver with its response code. When the activity that asked is gone, the receiver is told the
 * request was cancelled (1).
 */
public final class AlternativeBillingDialogCallback extends zzag {
    public final WeakReference<Activity> activity;
    public final AlternativeBillingDialogReceiver receiver;

    public AlternativeBillingDialogCallback(WeakReference activity, AlternativeBillingDialogReceiver receiver) {
        this.activity = activity;
        this.receiver = receiver;
    }

    @Override
    public final void zza(Bundle bundle) {
        InAppMessageCallback.reply(this.activity, this.receiver, bundle);
    }
}

/*
 * Wraps the target object of a chat start callback, cast to zzbt, for billing code.
 */
package app.billing;

import app.helpers.ChatStartCallback;
import com.google.android.gms.internal.play_billing.zzbt;

public final class BillingResultHolder {
    public final zzbt billingResult;

    public BillingResultHolder(ChatStartCallback callback) {
        this.billingResult = (zzbt) callback.target;
    }
}

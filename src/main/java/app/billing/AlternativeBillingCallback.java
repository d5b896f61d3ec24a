/*
 * Turns the reply bundle from the alternative-billing-only availability service call into a
 * BillingResult and passes it to billingClient.b. A null bundle is logged and reported as an
 * internal error. Otherwise the response code and a second value are read from the bundle, a log
 * entry is made only when the code is non-zero, and the result is passed on in either case.
 */
package app.billing;

import android.os.Bundle;

import com.google.android.gms.internal.play_billing.zzag;
import com.google.android.gms.internal.play_billing.zzil;

public final class AlternativeBillingCallback extends zzag {
    public final io.flutter.plugins.inapppurchase.f_2 billingClient;
    public final BillingLogger listener;
    /**
     * Passed as the second argument of every log call this callback makes.
     */
    public final int requestId;

    /**
     * The logger arrives as a DefaultBillingLogger but is stored as a BillingLogger, so zza casts
     * it back before logging.
     */
    public AlternativeBillingCallback(io.flutter.plugins.inapppurchase.f_2 billingClient, logging.DefaultBillingLogger listener, int requestId) {
        this.billingClient = billingClient;
        this.listener = listener;
        this.requestId = requestId;
    }

    @Override
    public final void zza(Bundle bundle) {
        io.flutter.plugins.inapppurchase.f_2 billingClient = this.billingClient;
        int i = this.requestId;
        BillingLogger logger = this.listener;
        // A null bundle has no response code, so the result is a fixed internal error and the
        // method stops once that is reported.
        if (bundle == null) {
            com.google.android.gms.internal.play_billing.zzie reason = com.google.android.gms.internal.play_billing.zzie.NULL_BUNDLE_FROM_IS_ALTERNATIVE_BILLING_ONLY_AVAILABLE_SERVICE_CALL;
            BillingResult result = BillingResults.internalError;
            int version = BillingLogs.version;
            ((logging.DefaultBillingLogger) logger).log(BillingLogs.create(reason, 14, result, null, zzil.BROADCAST_ACTION_UNSPECIFIED), i);
            billingClient.b(result);
            return;
        }
        int zzb = com.google.android.gms.internal.play_billing.zzc.zzb(bundle, "BillingClient");
        // The result pairs the response code zzb with a second value read from the same bundle
        // with the same "BillingClient" argument.
        BillingResult billingResult = BillingResults.create(zzb, com.google.android.gms.internal.play_billing.zzc.zzj(bundle, "BillingClient"));
        // A non-zero code, e.g. 3, is passed to zzn and logged with reason
        // BILLING_RESULT_RECEIVED_FROM_PHONESKY, but the result with that code is still delivered
        // below.
        if (zzb != 0) {
            com.google.android.gms.internal.play_billing.zzc.zzn("BillingClient", "isAlternativeBillingOnlyAvailableAsync() failed. Response code: " + zzb);
            com.google.android.gms.internal.play_billing.zzie reason = com.google.android.gms.internal.play_billing.zzie.BILLING_RESULT_RECEIVED_FROM_PHONESKY;
            int version = BillingLogs.version;
            ((logging.DefaultBillingLogger) logger).log(BillingLogs.create(reason, 14, billingResult, null, zzil.BROADCAST_ACTION_UNSPECIFIED), i);
        }
        // Reached for code 0 and for failures alike, so billingClient.b is called once for each
        // non-null bundle.
        billingClient.b(billingResult);
    }
}

// Stand-in for com.google.android.gms.internal.play_billing.zzie, an obfuscated enum of Play Billing (an
// AAR): why a billing call failed, as its logs name it.
package com.google.android.gms.internal.play_billing;

public enum zzie {
    SERVICE_RESET_TO_NULL,
    SERVICE_CALL_EXCEPTION,
    SHOW_ALTERNATIVE_BILLING_ONLY_DIALOG_SERVICE_CALL_EXCEPTION,
    NULL_BUNDLE_FROM_IS_ALTERNATIVE_BILLING_ONLY_AVAILABLE_SERVICE_CALL,
    BILLING_RESULT_RECEIVED_FROM_PHONESKY,
    EXECUTE_ASYNC_TIMEOUT
}

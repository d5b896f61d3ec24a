/*
 * Holds one billing failure record, built directly or through create, and formats it as text whose
 * prefix carries the shared static version.
 */
package app.billing;

import com.google.android.gms.internal.play_billing.zzie;
import com.google.android.gms.internal.play_billing.zzil;

/**
 * One logged billing failure: why it failed, the kind of call (its API number), the result given,
 * an optional detail and the broadcast it came with.
 */
public final class BillingLogs {
    /** The version of the log entries' form. */
    public static int version = 1;

    public final zzie reason;
    /**
     * API number of the failed call: this client logs 12 for in-app message requests and 16 for
     * alternative billing.
     */
    public final int apiType;
    public final BillingResult result;
    public final String details;
    public final zzil broadcastAction;

    public BillingLogs(zzie reason, int apiType, BillingResult result, String details, zzil broadcastAction) {
        this.reason = reason;
        this.apiType = apiType;
        this.result = result;
        this.details = details;
        this.broadcastAction = broadcastAction;
    }

    public static BillingLogs create(zzie reason, int apiType, BillingResult result, String details, zzil broadcastAction) {
        return new BillingLogs(reason, apiType, result, details, broadcastAction);
    }

    @Override
    public String toString() {
        // For example "v1 R (api 12): <result>, timeout, BROADCAST_ACTION_UNSPECIFIED"; with null
        // details the detail and its comma are left out.
        return "v" + version + " " + reason + " (api " + apiType + "): " + result + (details != null ? ", " + details : "") + ", " + broadcastAction;
    }
}

// Stand-in for com.google.android.gms.internal.play_billing.zzc, an obfuscated helper of Play Billing (an
// AAR): its warning log, and the reading and making of the bundles its service calls pass.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

import android.os.Bundle;

public final class zzc {
    private zzc() {
    }

    public static void zzo(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    /** Logs a warning. */
    public static void zzn(String tag, String message) {
        Log.w(tag, message);
    }

    /** The reply's response code (key RESPONSE_CODE); a missing reply or code is an error (6). */
    public static int zzb(Bundle bundle, String tag) {
        if (bundle == null || !bundle.containsKey("RESPONSE_CODE")) {
            zzn(tag, "No response code in the reply");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE");
    }

    /** The reply's debug message (key DEBUG_MESSAGE), or "" when it has none. */
    public static String zzj(Bundle bundle, String tag) {
        if (bundle == null) {
            return "";
        }
        String message = bundle.getString("DEBUG_MESSAGE");
        return message != null ? message : "";
    }

    /** The reply of an in-app message call, as its response code. */
    public static zzbt zzi(Bundle bundle, String tag) {
        return new zzbt(zzb(bundle, tag));
    }

    /** The parameters a service call passes: the library version, the session id and the settings. */
    public static Bundle zzg(String libraryVersion, String sessionId, long settings) {
        Bundle bundle = new Bundle();
        bundle.putString("playBillingLibraryVersion", libraryVersion);
        bundle.putString("billingSessionId", sessionId);
        bundle.putLong("billingSettings", settings);
        return bundle;
    }

    /** The billing result an activity's result intent carries (error 6 without an intent). */
    public static com.android.billingclient.api.BillingResult zzh(android.content.Intent intent, String tag) {
        if (intent == null) {
            zzn(tag, "Got null intent!");
            return new com.android.billingclient.api.BillingResult(6, "An internal error occurred.");
        }
        Bundle extras = intent.getExtras();
        return new com.android.billingclient.api.BillingResult(zzb(extras, tag), zzj(extras, tag));
    }
}

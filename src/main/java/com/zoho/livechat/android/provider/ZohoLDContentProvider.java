/*
 * Holds one shared context, set through b. The field is volatile, so a value written on one thread
 * is seen on the others.
 */
package com.zoho.livechat.android.provider;

import android.content.Context;

/** Keeps the context that the chat widget's local data is stored under. */
public class ZohoLDContentProvider {
    public static volatile Context context;

    /** Keeps the application context of the given context. */
    public static void b(Context given) {
        // A null argument leaves the previous context in place.
        if (given != null) {
            Context applicationContext = given.getApplicationContext();
            context = applicationContext != null ? applicationContext : given;
        }
    }
}

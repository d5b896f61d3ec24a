/*
 * Keeps the Application once the system creates this content provider, and hands it out through
 * two static getters. Helpers that have no context of their own, such as the link, clipboard and
 * consent helpers, use these getters. Both getters return the same field, so both stay null until
 * onCreate has run, and every caller must handle that. No data is served: each query and write is
 * answered with null or 0.
 */
package com.zoho.livechat.android.provider;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Started by the system before the app's first component: it keeps the application, so that the
 * chat widget's code can reach a context without one being handed to it. It serves no data.
 */
public class MobilistenInitProvider extends ContentProvider {
    /**
     * Set by onCreate; before then it is null, and both getters pass that null on to their
     * callers.
     */
    public static Application application;
    /** Guards the lookup of the application. */
    public static final Object H = new Object();
    /** Whether a lookup made before the application is known is still to be logged (once). */
    public static boolean G = true;
    /** Where the application comes from when none is registered, if the app sets one. */
    public static ApplicationSource I;
    /** The application handed to the widget's init, used when none is registered. */
    public static Application B;
    /** The widget's running initialisation. */
    public static kotlinx.coroutines.Job J;

    /** Supplies the application through a (a function), called by a(). */
    public static class ApplicationSource {
        public kotlin.jvm.functions.Function0<Application> a;

        public ApplicationSource(kotlin.jvm.functions.Function0<Application> supplier) {
            this.a = supplier;
        }

        public Application a() {
            // A missing supplier gives null rather than throwing.
            return a != null ? a.invoke() : null;
        }
    }

    /** The application the provider keeps (null before it is created). */
    public static Application application() {
        return application;
    }

    public static Application getApplicationContext() {
        // Reads the same field as application(); callers that want a context use this name.
        return application;
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        if (context != null) {
            // The application context is kept rather than the provider's own context, so it lives
            // as long as the process. The cast assumes the application context is an Application.
            application = (Application) context.getApplicationContext();
            // The registration follows the assignment, so the getters already return the
            // application while it runs.
            app.platform.util.ViewHelper.registerLifecycleCallbacks(application, false);
        }
        // True reports a successful load even when there was no context, in which case the field
        // stays null.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Nothing is served here: queries give no cursor, and the writes below change 0 rows.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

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
    public static Application application;

    public static Context getApplicationContext() {
        return application;
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        if (context != null) {
            application = (Application) context.getApplicationContext();
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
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

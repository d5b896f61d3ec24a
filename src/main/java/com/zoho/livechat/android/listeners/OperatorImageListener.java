/*
 * Success hands over the loaded Drawable; failure gives an int code and a message instead.
 */
package com.zoho.livechat.android.listeners;

import android.graphics.drawable.Drawable;

/** Told the image of a chat's operator once loaded, or why it could not be loaded. */
public interface OperatorImageListener {
    void onSuccess(Drawable drawable);

    void onFailure(int code, String message);
}

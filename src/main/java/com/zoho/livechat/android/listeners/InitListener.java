/*
 * Two callbacks: one for success, one carrying an int code and a message.
 */
package com.zoho.livechat.android.listeners;

/** Told whether the chat widget's initialisation succeeded, or why it failed. */
public interface InitListener {
    void onInitSuccess();

    void onInitError(int code, String message);
}

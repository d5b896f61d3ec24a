/*
 * Holds just the id of the connection it serves, set once in the constructor and public.
 */
package com.zoho.messenger.api;

/** The background work that keeps a socket connection read and its callbacks dispatched. */
public class WebSocketKeepAliveWorker {
    public final String connectionId;

    public WebSocketKeepAliveWorker(String connectionId) {
        this.connectionId = connectionId;
    }
}

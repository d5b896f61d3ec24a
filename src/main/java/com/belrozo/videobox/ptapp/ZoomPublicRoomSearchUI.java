/*
 * Passes the native layer's public channel search and join callbacks to every registered listener,
 * in the order they registered. Listeners extend SimpleZoomPublicRoomSearchUIListener, whose
 * methods do nothing, so a listener overrides only the callbacks it needs. The list is
 * copy-on-write, so a listener may add or remove listeners during a callback. Such a change takes
 * effect from the next callback.
 */
package com.belrozo.videobox.ptapp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives the native layer's answers to public channel searches and joins (ZoomPublicRoomSearchData)
 * and hands them to the registered listeners.
 */
public class ZoomPublicRoomSearchUI {

    /** Listens for search pages and join results; a listener overrides the answers it wants. */
    public static class SimpleZoomPublicRoomSearchUIListener {
        /** A page of count channels from nDataOffset came for the search reqId. */
        public void onSearchResponse(int nDataOffset, int count, int reqId) {
            // Ignored unless a subclass takes it.
        }

        /** Joining the channel reqId was refused, for reason. */
        public void onForbidJoinRoom(String reqId, int reason) {
            // Ignored unless a subclass takes it.
        }

        /** The channel reqId was joined; result is the native layer's result code. */
        public void onJoinRoom(String reqId, int result) {
            // Ignored unless a subclass takes it.
        }
    }

    /**
     * CopyOnWriteArrayList iterates over a snapshot. Dispatch therefore needs no lock and cannot
     * throw ConcurrentModificationException when listeners change mid-loop.
     */
    private final List<SimpleZoomPublicRoomSearchUIListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(SimpleZoomPublicRoomSearchUIListener listener) {
        // Null and already registered listeners are skipped, so each listener is called once per
        // callback.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removing a listener that was never registered does nothing.
     */
    public void removeListener(SimpleZoomPublicRoomSearchUIListener listener) {
        listeners.remove(listener);
    }

    public void onSearchResponse(int nDataOffset, int count, int reqId) {
        for (SimpleZoomPublicRoomSearchUIListener listener : listeners) {
            listener.onSearchResponse(nDataOffset, count, reqId);
        }
    }

    public void onForbidJoinRoom(String reqId, int reason) {
        for (SimpleZoomPublicRoomSearchUIListener listener : listeners) {
            listener.onForbidJoinRoom(reqId, reason);
        }
    }

    public void onJoinRoom(String reqId, int result) {
        for (SimpleZoomPublicRoomSearchUIListener listener : listeners) {
            listener.onJoinRoom(reqId, result);
        }
    }
}

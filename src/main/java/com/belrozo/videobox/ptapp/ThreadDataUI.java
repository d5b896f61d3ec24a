/*
 * Fans results out: listeners register with addListener, and each OnGetThreadData call passes the
 * same result object to all of them in registration order.
 */
package com.belrozo.videobox.ptapp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives the native layer's answers to thread-data requests (ThreadDataProvider.getThreadData)
 * and hands them to the registered listeners.
 */
public class ThreadDataUI {

    /** Listens for thread data; a listener overrides the answers it wants. */
    public static class SimpleThreadDataUIListener {
        public void OnGetThreadData(IMProtos.ThreadDataResult result) {
            // Ignored unless a subclass takes it.
        }
    }

    /**
     * Copy-on-write, so a listener may add or remove listeners while it is being called without a
     * ConcurrentModificationException; that dispatch still reaches the listeners present when it
     * began.
     */
    private final List<SimpleThreadDataUIListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(SimpleThreadDataUIListener listener) {
        // Null is ignored, and a listener already present, by equals, is not added twice.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SimpleThreadDataUIListener listener) {
        listeners.remove(listener);
    }

    /** The native layer's answer to the request result.getXmsReqId(). */
    public void OnGetThreadData(IMProtos.ThreadDataResult result) {
        for (SimpleThreadDataUIListener listener : listeners) {
            listener.OnGetThreadData(result);
        }
    }
}

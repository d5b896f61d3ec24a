/*
 * Counts foreground sessions from lifecycle callbacks: onStart opens a session and stamps its
 * start time, while onStop only clears the foreground flag.
 */
package com.seldevel;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Watches the process lifecycle: a session runs while the app is in the foreground (started) and
 * ends when it goes to the background (stopped).
 */
public final class SessionMonitor implements DefaultLifecycleObserver {
    private boolean inForeground;
    private int sessionCount;
    /**
     * Wall-clock milliseconds of the latest start. It is kept after onStop and is 0 before the
     * first start.
     */
    private long sessionStartedAt;

    @Override
    public void onStart(LifecycleOwner owner) {
        inForeground = true;
        // Never lowered, so two trips to the foreground give 2.
        sessionCount++;
        sessionStartedAt = System.currentTimeMillis();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        inForeground = false;
    }

    public boolean isInForeground() {
        return inForeground;
    }

    public int getSessionCount() {
        return sessionCount;
    }

    public long getSessionStartedAt() {
        return sessionStartedAt;
    }
}

/*
 * Tracks surfaces in use and logs counts shared by every instance. The constructor increments both
 * static counters, logs them and captures its creation stack trace. On termination, Runnable2 kind
 * 2 is run with that trace. close terminates a surface at once when its use count is zero, and
 * otherwise leaves termination to a later step. All of these steps complete the future at most
 * once.
 */
package app.dispatch5;

import android.util.Log;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A surface counted while in use: it terminates once it is closed and its use count is back at
 * zero, and the counts of live surfaces are logged at each step.
 */
public class TrackedSurface {
    /**
     * Static, so the two counters cover every TrackedSurface in the process.
     */
    public static final AtomicInteger activeCount = new AtomicInteger();
    public static final AtomicInteger totalCount = new AtomicInteger();

    public final Object lock = new Object();
    public boolean closed;
    public int useCount;
    public final CompletableFuture<Void> terminationFuture = new CompletableFuture<>();

    public TrackedSurface() {
        logCounts(activeCount.incrementAndGet(), totalCount.incrementAndGet(), "Surface created");
        // Captured at construction, so the task run at termination can report where the surface
        // was created.
        String stackTrace = Log.getStackTraceString(new Exception());
        terminationFuture.whenComplete((ignored, failure) -> new Runnable2(2, this, stackTrace).run());
    }

    /** Closes the surface; it terminates now if nothing uses it. */
    public void close() {
        boolean terminate;
        synchronized (lock) {
            // Only the first close can terminate, and a repeated close does nothing because closed
            // is already true.
            terminate = !closed && useCount == 0;
            closed = true;
        }
        if (terminate) {
            // Completed outside the lock, so the completion callback runs without holding it.
            terminationFuture.complete(null);
        }
    }

    public void logCounts(int active, int total, String event) {
        // The active count is logged as used_surfaces.
        Log.d("DeferrableSurface", event + "[total_surfaces=" + total + ", used_surfaces=" + active + "](" + this + "}");
    }
}

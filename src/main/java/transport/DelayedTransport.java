/*
 * add and release both lock the instance, so a stream is either queued before release or refused
 * after it, never both.
 */
package transport;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the streams started while the channel has no transport; once released, it holds none and
 * takes no more.
 */
public final class DelayedTransport {
    public final List<Runnable> pendingStreams = new ArrayList<>();
    public boolean released;

    public synchronized boolean add(Runnable stream) {
        // Returning false tells the caller the stream was not taken.
        if (released) {
            return false;
        }
        pendingStreams.add(stream);
        return true;
    }

    public synchronized void release() {
        released = true;
        // Streams still queued are dropped here, not run.
        pendingStreams.clear();
    }
}

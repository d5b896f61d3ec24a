/*
 * Tracks pending messages under a lock and gives each drain its own completer and future.
 */
package app.dispatch5;

import androidx.concurrent.futures.j_2;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Future;

/**
 * Keeps the messages waiting to be sent; its future completes once the last of them is gone (see
 * Runnable2 kind 0, which removes one).
 */
public final class TaggedDispatcher {
    /**
     * Guards completer, future and pendingMessages together, so any code that reads or changes
     * them must hold it.
     */
    public final Object lock = new Object();
    public final Set<PendingSendMessage> pendingMessages = new HashSet<>();
    public j_2<Object> completer;
    public Future<Object> future;

    /**
     * Adds a message to wait for and returns the future of the current drain; the first message of
     * a drain installs a new completer. Run the returned task once the message is sent.
     */
    public Runnable track(PendingSendMessage message) {
        synchronized (lock) {
            // A null completer marks the start of a drain, so the first message after a drain
            // creates a new future.
            if (completer == null) {
                completer = new j_2<>();
                future = completer.future;
            }
            // The set is a HashSet, so tracking the same message twice stores it once.
            pendingMessages.add(message);
        }
        return new Runnable2(0, this, message);
    }
}

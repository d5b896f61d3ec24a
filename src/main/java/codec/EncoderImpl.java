/*
 * Holds an encoder's shared state: every buffer made by newInputBuffer submits into
 * submittedBuffers, and errors from any thread go through reportError, so the listener hears only
 * the first.
 */
package codec;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

/**
 * An encoder: its buffers are stamped by timeProvider, and its callbacks run on executor. Errors
 * are reported once to its listener; endOfStreamSubmitted is set once the end-of-stream buffer is in.
 */
public class EncoderImpl {
    /** Told of an encoder error: its code and message, and the cause. */
    public interface ErrorListener {
        void onEncodeError(int error, String message, Throwable cause);
    }

    public final TimeProvider timeProvider;
    public final Executor executor;
    /**
     * Shared with every InputBufferImpl this encoder makes; each one appends itself here when
     * submitted.
     */
    public final ConcurrentLinkedQueue<InputBufferImpl> submittedBuffers = new ConcurrentLinkedQueue<>();
    /**
     * Volatile, so a write on one thread is seen at once by reads on others.
     */
    public volatile boolean endOfStreamSubmitted;
    private final ErrorListener listener;
    /**
     * Guarded by this object's lock, which reportError holds.
     */
    private boolean errorReported;

    public EncoderImpl(TimeProvider timeProvider, Executor executor, ErrorListener listener) {
        this.timeProvider = timeProvider;
        this.executor = executor;
        this.listener = listener;
    }

    /** A new input buffer that submits into this encoder. */
    public InputBufferImpl newInputBuffer() {
        return new InputBufferImpl(submittedBuffers);
    }

    /** Reports the first error to the listener; later ones are dropped. */
    public synchronized void reportError(int error, String message, Throwable cause) {
        // Checked and set under the lock, so of two racing errors only one reaches the listener;
        // the listener runs while the lock is held.
        if (errorReported) {
            return;
        }
        errorReported = true;
        listener.onEncodeError(error, message, cause);
    }
}

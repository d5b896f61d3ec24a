/*
 * Gives a buffer a one-shot lifecycle: terminated flips once by compare-and-set, after which the
 * time can't change. Submitting then enqueues the buffer into the shared queue and completes
 * terminationFuture.
 */
package codec;

import com.google.common.util.concurrent.SettableFuture;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An input buffer taken from an encoder. It is submitted or canceled once (terminated); the
 * termination future completes then. Submitting hands it back to the encoder's queue.
 */
public class InputBufferImpl {
    public final AtomicBoolean terminated = new AtomicBoolean(false);
    public final SettableFuture<Void> terminationFuture = SettableFuture.create();
    public boolean endOfStream;
    /**
     * The encoder's submittedBuffers queue, shared by all its buffers.
     */
    private final java.util.Queue<InputBufferImpl> submitted;
    private long presentationTimeUs;

    public InputBufferImpl(java.util.Queue<InputBufferImpl> submitted) {
        this.submitted = submitted;
    }

    public void setPresentationTimeUs(long presentationTimeUs) {
        // Setting a time after termination throws IllegalStateException.
        if (terminated.get()) {
            throw new IllegalStateException("The buffer is submitted or canceled.");
        }
        this.presentationTimeUs = presentationTimeUs;
    }

    /**
     * Zero until a time is set.
     */
    public long getPresentationTimeUs() {
        return presentationTimeUs;
    }

    /** Hands the buffer to the encoder; false when it was already submitted or canceled. */
    public boolean submit() {
        // Only the first of racing calls wins the swap; later ones return false and queue nothing.
        if (!terminated.compareAndSet(false, true)) {
            return false;
        }
        // Queued before the future completes, so whoever waits on terminationFuture finds the
        // buffer already in the queue.
        submitted.add(this);
        terminationFuture.set(null);
        return true;
    }

}

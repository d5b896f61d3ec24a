/*
 * Every state change runs as a task on the executor, so submits, permit changes, start and release
 * take effect in the order the executor runs them. drain hands queued chunks to the sink, one
 * permit each, and start calls it once sessionState is 0.
 */
package encoding;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.Semaphore;
import java.util.function.Consumer;

import app.dispatch5.Runnable2;

/**
 * Hands encoded chunks to their sink on the loop's executor, one per permit: chunks wait in the
 * queue while no permit is free, and nothing is handed on before the session starts
 * (sessionState below 0) or after release.
 */
public final class AudioEncoderLoop {
    private final Consumer<AudioChunk> sink;
    private final Executor executor;
    public final ArrayDeque<AudioChunk> queue = new ArrayDeque<>();
    public Semaphore permits;
    /**
     * Starts at -1; start's task sets it to 0.
     */
    public int sessionState = -1;
    public boolean released;

    public AudioEncoderLoop(Consumer<AudioChunk> sink, Executor executor) {
        this.sink = sink;
        this.executor = executor;
    }

    public void start() {
        executor.execute(() -> {
            sessionState = 0;
            drain();
        });
    }

    public void submit(AudioChunk chunk) {
        executor.execute(new Runnable2(17, this, chunk));
    }

    /** The sink may take as many more chunks as the semaphore has permits. */
    public void setPermits(Semaphore semaphore) {
        executor.execute(new Runnable2(18, this, semaphore));
    }

    public void release() {
        executor.execute(() -> {
            // Clearing the queue in the same task as the flag drops every waiting chunk at once.
            released = true;
            queue.clear();
        });
    }

    public void drain() {
        // tryAcquire never blocks. With 2 permits and 5 chunks queued, 2 reach the sink and 3
        // wait. A null semaphore ends the loop before anything is polled.
        while (!queue.isEmpty() && permits != null && permits.tryAcquire()) {
            sink.accept(queue.poll());
        }
    }
}

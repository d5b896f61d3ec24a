/*
 * Exposes a future's outcome as a value through a nested State.
 */
package app.dispatch5;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** An observable whose value is the outcome of a future: reading it waits for the future. */
public final class ValueSource {
    public final State state;

    public ValueSource(Future<?> future) {
        this.state = new State(future);
    }

    /** The future's outcome, read as a value. */
    public static final class State {
        private final Future<?> future;

        State(Future<?> future) {
            this.future = future;
        }

        public Object getValue() throws ExecutionException, InterruptedException {
            // Blocks until the future is done. A failure is thrown as ExecutionException, and a
            // cancelled future throws CancellationException.
            return future.get();
        }
    }
}

/*
 * Keeps a lock, a value source and the value last read from it.
 */
package player;

import java.util.function.Supplier;

/** A state read from its source again (refresh) before each task run under its lock. */
public final class GuardedState {
    public final Object lock = new Object();
    private final Supplier<Object> source;
    public Object current;

    public GuardedState(Supplier<Object> source) {
        this.source = source;
    }

    public void refresh() {
        // Replaces current with whatever the source returns, null included.
        current = source.get();
    }
}

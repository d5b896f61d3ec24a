/*
 * Caches a computed string, computing it under the object's lock.
 */
package http;

import java.util.function.Supplier;

/** A part of a URL, computed on first read and kept. */
public final class LazyPart {
    private final Supplier<String> compute;
    private String value;

    public LazyPart(Supplier<String> compute) {
        this.compute = compute;
    }

    public synchronized Object getValue() {
        // A null result is not kept, so compute runs again on the next read.
        if (value == null) {
            value = compute.get();
        }
        return value;
    }
}

/*
 * The creator holds the first reference, and each acquire must be matched by exactly one release.
 */
package transport;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/** A resource shared by reference count: closed when the last holder releases it. */
public final class ResourceHolder {
    public final Closeable resource;
    /**
     * Starts at 1 for the creator, so a single release with no acquire closes the resource.
     */
    private final AtomicInteger refs = new AtomicInteger(1);

    public ResourceHolder(Closeable resource) {
        this.resource = resource;
    }

    public void acquire() {
        refs.incrementAndGet();
    }

    public void release() {
        // Only the release that brings the count to exactly 0 closes the resource, and releasing
        // again takes the count below 0 without closing twice.
        if (refs.decrementAndGet() == 0) {
            try {
                resource.close();
            } catch (IOException ignored) {
                // Nothing waits on the close; the resource is gone either way.
            }
        }
    }
}

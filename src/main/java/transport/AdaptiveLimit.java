/*
 * Keeps a name and a current value in an AtomicLong, so threads can read and raise the value
 * without a lock. The logger is one static instance shared by every limit.
 */
package transport;

import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

/** A named limit (a buffer size, say) that grows when it proves too small. */
public final class AdaptiveLimit {
    public static final Logger logger = Logger.getLogger(AdaptiveLimit.class.getName());

    public final String name;
    public final AtomicLong value;

    public AdaptiveLimit(String name, long initial) {
        this.name = name;
        this.value = new AtomicLong(initial);
    }
}

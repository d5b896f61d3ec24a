package codec;

/** Gives the time an encoder stamps its buffers with. */
public interface TimeProvider {
    /** Microseconds since boot, not counting deep sleep. */
    long uptimeUs();
}

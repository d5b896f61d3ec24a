package app.chatstate;

/**
 * Skipped outcome; equality and hash depend only on the construction-time nanoTime stamp, so
 * separate instances usually differ.
 */
public final class Skipped implements Outcome {
    public final long timeNanos = System.nanoTime();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Skipped)) return false;
        Skipped skipped = (Skipped) o;
        return timeNanos == skipped.timeNanos;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(timeNanos);
    }

    @Override
    public String toString() {
        return "Skipped(id=" + timeNanos + ")";
    }
}

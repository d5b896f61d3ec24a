/*
 * An immutable clip start position read from a Builder. buildUpon returns a new mutable Builder
 * that carries the same value.
 */
package media;

/** Where a media item is clipped: its start position, in microseconds. */
public final class ClipConfiguration {
    public final long startPosition;

    public ClipConfiguration(Builder builder) {
        this.startPosition = builder.startPosition;
    }

    public Builder buildUpon() {
        Builder builder = new Builder();
        builder.startPosition = startPosition;
        return builder;
    }

    /** Builds a clipping. */
    public static final class Builder {
        /**
         * Left unset it is 0, so a clipping made from a fresh Builder starts at position 0.
         */
        public long startPosition;
    }
}

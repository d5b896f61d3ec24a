/*
 * Holds a media item with its uri and clipping; edits go through a Builder that buildUpon fills
 * from an existing entry.
 */
package export;

import media.ClipConfiguration;

/** A media item to export: its uri and its clipping. */
public final class MediaEntry {
    public final String uri;
    public final ClipConfiguration clipping;

    public MediaEntry(String uri, ClipConfiguration clipping) {
        this.uri = uri;
        this.clipping = clipping;
    }

    public Builder buildUpon() {
        Builder builder = new Builder();
        builder.uri = uri;
        // The clipping becomes its own builder, so edits change that builder rather than the
        // stored configuration.
        builder.clipBuilder = clipping.buildUpon();
        return builder;
    }

    /** Builds a media entry. */
    public static final class Builder {
        public String uri;
        /**
         * A fresh builder starts with a new clip builder, so build works even when no clipping was
         * set.
         */
        public ClipConfiguration.Builder clipBuilder = new ClipConfiguration.Builder();

        public MediaEntry build() {
            return new MediaEntry(uri, new ClipConfiguration(clipBuilder));
        }
    }
}

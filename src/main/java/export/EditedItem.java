/*
 * Holds an edited item; buildUpon gives a builder with the same media entry for changes.
 */
package export;

/** A media entry as edited for the export. */
public final class EditedItem {
    public final MediaEntry mediaEntry;

    public EditedItem(Builder builder) {
        this.mediaEntry = builder.mediaEntry;
    }

    public Builder buildUpon() {
        Builder builder = new Builder();
        // The same entry object is shared; MediaEntry's own buildUpon is the way to edit it.
        builder.mediaEntry = mediaEntry;
        return builder;
    }

    /** Builds an edited item. */
    public static final class Builder {
        public MediaEntry mediaEntry;
    }
}

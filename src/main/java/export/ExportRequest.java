/*
 * Ties a request to its owning session and keeps its labels as a pair, primary first.
 */
package export;

import kotlin.Pair;

/** A request that hands its session the entries built for it, with the labels they carry. */
public final class ExportRequest {
    public final Link link;
    public final Pair<String, String> names;

    public ExportRequest(ExportSession owner, String primaryLabel, String secondaryLabel) {
        this.link = new Link(owner);
        this.names = new Pair<>(primaryLabel, secondaryLabel);
    }

    /** The session a request belongs to. */
    public static final class Link {
        /**
         * Typed Object, but it always holds the ExportSession given to the constructor.
         */
        public final Object owner;

        Link(ExportSession owner) {
            this.owner = owner;
        }
    }
}

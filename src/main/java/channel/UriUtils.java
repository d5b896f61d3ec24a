/*
 * Builds a URI from an authority alone, with no scheme, path, query or fragment.
 */
package channel;

import java.net.URI;

/** Reads a target's authority ("host:port") as a URI. */
public final class UriUtils {
    private UriUtils() {
    }

    public static URI parse(String authority) {
        try {
            return new URI(null, authority, null, null, null);
        } catch (java.net.URISyntaxException e) {
            // A malformed authority surfaces as an unchecked IllegalArgumentException carrying the
            // original cause.
            throw new IllegalArgumentException("Invalid authority: " + authority, e);
        }
    }
}

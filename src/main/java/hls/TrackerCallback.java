/*
 * Holds one tracker whose map keeps one bundle per playlist uri.
 */
package hls;

import android.net.Uri;

import java.util.HashMap;

import playlist.PlaylistBundle;

/** The playlist tracker's side of a refresh: the tracker holding a bundle for each playlist uri. */
public final class TrackerCallback {
    public final Tracker tracker = new Tracker();

    /** The playlists tracked, by uri. */
    public static final class Tracker {
        /**
         * A plain HashMap with no locking of its own: a later put for the same uri replaces its
         * bundle.
         */
        public final HashMap<Uri, PlaylistBundle> bundles = new HashMap<>();
    }
}

/*
 * Carries the playlist uri for one reload request.
 */
package hls;

import android.net.Uri;

/** A request to load the playlist at uri again. */
public final class PlaylistLoadTask {
    public final Uri uri;

    public PlaylistLoadTask(Uri uri) {
        this.uri = uri;
    }
}

/*
 * Loads one playlist and rate-limits reloads: each load sets the earliest time of the next, and a
 * deferrable early request is posted to the handler instead.
 */
package playlist;

import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;

import java.util.function.Function;

import app.dispatch5.Runnable2;

/**
 * One tracked playlist: its last loaded text and when it may be loaded again. A load asked for too
 * early is deferred (loadPending) and run on the handler once the wait is over.
 */
public final class PlaylistBundle {
    public final Uri uri;
    private final Handler handler;
    private final Function<Uri, String> loader;
    private final long minReloadIntervalMs;
    public boolean loadPending;
    public String playlist;
    private long earliestNextLoadTimeMs;

    public PlaylistBundle(Uri uri, Handler handler, Function<Uri, String> loader, long minReloadIntervalMs) {
        this.uri = uri;
        this.handler = handler;
        this.loader = loader;
        this.minReloadIntervalMs = minReloadIntervalMs;
    }

    /** Loads the playlist now, or, when allowed to wait and it is too early, once the wait is over. */
    public void load(boolean allowDeferring) {
        // While a deferred load waits, further calls return at once.
        if (loadPending) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // Example: earliest 10000, now 9400 posts a load 600 ms later; without allowDeferring it
        // loads now.
        if (allowDeferring && now < earliestNextLoadTimeMs) {
            loadPending = true;
            handler.postDelayed(new Runnable2(7, this, uri), earliestNextLoadTimeMs - now);
        } else {
            loadPlaylist(uri);
        }
    }

    public void loadPlaylist(Uri playlistUri) {
        playlist = loader.apply(playlistUri);
        // The wait counts from the load's end: with a 5000 ms interval, a load ending at 12000
        // allows the next at 17000; a throwing loader leaves both fields unchanged.
        earliestNextLoadTimeMs = SystemClock.elapsedRealtime() + minReloadIntervalMs;
    }
}

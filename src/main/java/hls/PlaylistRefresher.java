/*
 * Queues playlist reloads onto the tracker's handler thread.
 */
package hls;

import android.os.Handler;

import androidx.lifecycle.Q_2;

import app.dispatch5.Runnable2;

/** Refreshes tracked playlists on the tracker's handler; callbackHolder holds the tracker's callback. */
public final class PlaylistRefresher {
    public final Q_2<Object> callbackHolder;
    private final Handler handler;

    public PlaylistRefresher(TrackerCallback callback, Handler handler) {
        this.callbackHolder = new Q_2<>(callback);
        this.handler = handler;
    }

    /** Posts the reload of the task's playlist to the handler. */
    public void refresh(PlaylistLoadTask task) {
        // Returns at once; the posted work runs later on the handler's thread, in the order it was
        // posted.
        handler.post(new Runnable2(6, this, task));
    }
}

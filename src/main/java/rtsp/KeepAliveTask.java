/*
 * Runs on the main looper. Each run builds a request with an empty extra-header map for the
 * session's id and uri, sends it through the session's sender, and reposts itself after the
 * interval until stop removes the queued post.
 */
package rtsp;

import android.os.Handler;
import android.os.Looper;

import frozen.FrozenMap;

/** Sends OPTIONS at an interval while a session plays, so the server keeps the session. */
public final class KeepAliveTask implements Runnable {
    private final RtspSession session;
    private final long intervalMs;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean running;

    public KeepAliveTask(RtspSession session, long intervalMs) {
        this.session = session;
        this.intervalMs = intervalMs;
    }

    @Override
    public void run() {
        MessageSender sender = session.messageSender;
        // buildRequest takes the next CSeq and sendRequest records the request as pending, so
        // every keep-alive uses up a number.
        sender.sendRequest(sender.buildRequest(4, session.sessionId, new FrozenMap<>(java.util.Collections.emptyMap()), session.uri));
        handler.postDelayed(this, intervalMs);
    }

    /** Stops the task; nothing more is sent. */
    public void stop() {
        running = false;
        handler.removeCallbacks(this);
    }
}

/*
 * Drives the client side of an RTSP session, using RtspText's method numbers. start sends OPTIONS,
 * and server messages given to onMessage are posted to the main thread for handling. continueSetup
 * sends one SETUP per uri queued in pendingSetupUris, then PLAY once the queue is empty. The
 * session id, timeout, credentials, authentication state and the state number are public fields
 * shared with the message handling. dispatchError uses the state number to choose which listener
 * hears of a failure.
 */
package rtsp;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.camera.stream.FlowProvider;
import app.dispatch5.Runnable2;
import frozen.FrozenList;
import frozen.FrozenMap;

/**
 * An RTSP session with a server: OPTIONS, DESCRIBE, SETUP of each track, then PLAY. Its state is
 * -1 closed, 0 initial, 1 ready (set up), 2 playing. Messages from the server are handled on the
 * main thread by Runnable2 kind 22.
 */
public final class RtspSession {
    public static final long TIME_UNSET = -9223372036854775807L;

    public final String userAgent;
    public final SessionListener sessionListener;
    public final PlaybackListener playbackListener;
    public final MessageChannel messageChannel;
    public final MessageSender messageSender = new MessageSender(this);
    public final SparseArray<RtspRequest> pendingRequests = new SparseArray<>();
    public final ArrayDeque<Uri> pendingSetupUris = new ArrayDeque<>();
    public final FlowProvider provider = new FlowProvider();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Counts the SETUPs sent; each track takes the next pair of interleaved channels.
     */
    private int tracksSetUp;

    public Uri uri;
    public int state;
    public String sessionId;
    public long sessionTimeoutMs = 60000L;
    /**
     * Stays TIME_UNSET unless a seek position is stored; PLAY then starts at 0.
     */
    public long pendingSeekPositionUs = TIME_UNSET;
    public KeepAliveTask keepAliveTask;
    public RtspText.Credentials credentials;
    public RtspText.AuthenticationInfo authenticationInfo;
    public boolean authRetried;

    public RtspSession(Uri uri, String userAgent, OutputStream output, SessionListener sessionListener,
            PlaybackListener playbackListener) {
        this.uri = uri;
        this.userAgent = userAgent;
        this.messageChannel = new MessageChannel(output);
        this.sessionListener = sessionListener;
        this.playbackListener = playbackListener;
        // Null when the uri has no user:password part.
        this.credentials = RtspText.credentialsFromUri(uri);
        provider.primary = this;
    }

    /** Starts the session: asks the server which methods it has. */
    public void start() {
        // OPTIONS (4) goes to the session uri with no session id and no extra headers.
        messageSender.sendRequest(messageSender.buildRequest(4, null, new FrozenMap<>(Collections.emptyMap()), uri));
    }

    /** A message from the server, as its lines; it is handled on the main thread. */
    public void onMessage(List<String> lines) {
        // Posting to the main looper lets onMessage be called from any thread while all handling
        // stays on the main thread.
        handler.post(new Runnable2(22, provider, FrozenList.copyOf(lines)));
    }

    /** Sets up the next track described; once all are set up, asks the server to play. */
    public void continueSetup() {
        // poll gives null on an empty queue, which selects PLAY.
        Uri track = pendingSetupUris.poll();
        if (track != null) {
            // Post-increment: the first track asks for channels 0-1, the second for 2-3.
            int channel = 2 * tracksSetUp++;
            messageSender.sendRequest(messageSender.buildRequest(10, sessionId,
                FrozenMap.of("Transport", "RTP/AVP/TCP;unicast;interleaved=" + channel + "-" + (channel + 1)), track));
        } else {
            // E.g. 1500000 µs gives "npt=1.500-" and unset gives "npt=0.000-"; Locale.US keeps '.'
            // as the decimal point.
            long startUs = pendingSeekPositionUs == TIME_UNSET ? 0L : pendingSeekPositionUs;
            // PLAY (6) targets the session uri, not a track's.
            messageSender.sendRequest(messageSender.buildRequest(6, sessionId,
                FrozenMap.of("Range", String.format(Locale.US, "npt=%.3f-", startUs / 1000000.0)), uri));
        }
    }

    /** An error of the session: told to the player while playing, else as a failure to set up. */
    public static void dispatchError(RtspSession session, Throwable error) {
        if (session.state == 2) {
            session.playbackListener.onPlaybackError(error);
        } else {
            String message = error.getMessage();
            // A null message is passed on as an empty string.
            session.sessionListener.onFailure(message == null ? "" : message, error);
        }
    }
}

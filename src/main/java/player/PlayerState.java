/*
 * Carries either a running engine with its event sender or, for VideoPlayer, the parameters of an
 * initialize request; each constructor fills one side and leaves the other null, zero or false.
 */
package player;

/**
 * One player's engine (null once stopped) and where its events go; for the player manager
 * (VideoPlayer), the initialize request waiting for its view instead.
 */
public class PlayerState {
    /**
     * Null for a request state, and once stopPlayer has run.
     */
    public PlayerEngine player;
    /**
     * Final, so a request state keeps null events for life.
     */
    public final PlayerEvents events;

    public String host;
    public String videoId;
    public String apiKey;
    public String accessKey;
    public String secretKey;
    public int originalWidth;
    public int originalHeight;
    public int apiVersion;
    public String locale;
    public String viewToken;
    public boolean userVisibleHint;
    public boolean force;
    public int retry;
    public boolean debug;

    public PlayerState(PlayerEngine player, PlayerEvents events) {
        this.player = player;
        this.events = events;
    }

    public PlayerState(String host, String videoId, String apiKey, String accessKey, String secretKey,
            int originalWidth, int originalHeight, int apiVersion, String locale, String viewToken,
            boolean userVisibleHint, boolean force, int retry, boolean debug) {
        // Chains with no engine and no events before copying the request values.
        this(null, null);
        this.host = host;
        this.videoId = videoId;
        this.apiKey = apiKey;
        this.accessKey = accessKey;
        this.secretKey = secretKey;
        this.originalWidth = originalWidth;
        this.originalHeight = originalHeight;
        this.apiVersion = apiVersion;
        this.locale = locale;
        this.viewToken = viewToken;
        this.userVisibleHint = userVisibleHint;
        this.force = force;
        this.retry = retry;
        this.debug = debug;
    }

    /** Releases the engine; later progress ticks see no player. */
    public void stopPlayer() {
        PlayerEngine engine = player;
        // Cleared before release so nothing reads a released engine through the field, and a
        // second call finds null and does nothing.
        player = null;
        if (engine != null) {
            engine.release();
        }
    }
}

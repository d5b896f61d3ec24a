package player;

/** One player's engine (null once stopped) and where its events go. */
public class PlayerState {
    public PlayerEngine player;
    public final PlayerEvents events;

    public PlayerState(PlayerEngine player, PlayerEvents events) {
        this.player = player;
        this.events = events;
    }

    /** Releases the engine; later progress ticks see no player. */
    public void stopPlayer() {
        PlayerEngine engine = player;
        player = null;
        if (engine != null) {
            engine.release();
        }
    }
}

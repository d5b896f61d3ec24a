/*
 * Keeps one player state object, fixed when the holder is made.
 */
package player;

/** Holds the state of the player whose progress is reported. */
public class PlayerHolder {
    public final Object state;

    public PlayerHolder(Object state) {
        this.state = state;
    }
}

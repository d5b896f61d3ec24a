/*
 * A read-only view of a player that callers query; nothing here starts, stops or seeks it.
 */
package app.core;

/** A media player as the stream player's callers read it: its length, where it is, and whether it plays. */
public interface MediaPlayer2 {
    /** The length of the media, ms. */
    long getDuration();

    /** The position in the media, ms. */
    long getCurrentPosition();

    boolean isPlaying();
}

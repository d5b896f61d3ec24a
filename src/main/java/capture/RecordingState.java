/*
 * The value field, not the ordinal, is the number sent; here the two match.
 */
package capture;

/** A recorder's state, with the number the Dart side is sent for it. */
public enum RecordingState {
    PAUSE(0),
    RECORD(1),
    STOP(2);

    public final int value;

    RecordingState(int value) {
        this.value = value;
    }
}

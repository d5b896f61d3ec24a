/*
 * Both fields are final, but bytes is stored without a copy, so later writes to the caller's array
 * show through.
 */
package encoding;

/** Encoded audio bytes with the time they start at, in microseconds. */
public final class AudioChunk {
    public final byte[] bytes;
    public final long timestampUs;

    public AudioChunk(byte[] bytes, long timestampUs) {
        this.bytes = bytes;
        this.timestampUs = timestampUs;
    }
}

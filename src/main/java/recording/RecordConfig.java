/*
 * Immutable audio settings, passed to the encoder factory.
 */
package recording;

/** How to record: sample rate, channel count and the encoder's bit rate. */
public final class RecordConfig {
    public final int sampleRate;
    public final int numChannels;
    public final int bitRate;

    /**
     * The values are stored as given, with no range checks.
     */
    public RecordConfig(int sampleRate, int numChannels, int bitRate) {
        this.sampleRate = sampleRate;
        this.numChannels = numChannels;
        this.bitRate = bitRate;
    }
}

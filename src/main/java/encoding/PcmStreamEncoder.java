/*
 * The started flag gates encode: bytes given before start or after stop are dropped, not buffered,
 * and stop then start resumes sending.
 */
package encoding;

import channels.AudioDataStreamHandler;

/** Sends the recorded PCM bytes as they are, to the audio data stream. */
public final class PcmStreamEncoder implements AudioEncoder {
    private final AudioDataStreamHandler stream;
    private boolean started;

    public PcmStreamEncoder(AudioDataStreamHandler stream) {
        this.stream = stream;
    }

    @Override
    public void start() {
        started = true;
    }

    @Override
    public void encode(byte[] bytes) {
        if (started) {
            // The caller's array goes to the stream as is, with no copy.
            stream.sendData(bytes);
        }
    }

    @Override
    public void stop() {
        started = false;
    }
}

/*
 * Sets up a 16-bit PCM microphone recorder sized from the config. It copies each read into a fresh
 * array, and on release it stops and frees the recorder.
 */
package capture;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaFormat;
import android.media.MediaRecorder;

import java.util.Arrays;

import recording.RecordConfig;

/** Reads PCM audio from the microphone in buffers sized for the config. */
public final class AudioCapture {
    public final AudioRecord audioRecord;
    public final MediaFormat format;
    private final byte[] buffer;

    public AudioCapture(RecordConfig config, MediaFormat format) {
        this.format = format;
        // Any channel count other than 1 is treated as stereo.
        int channelMask = config.numChannels == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        // For unsupported parameters this returns a negative error code, which the max below
        // replaces with 2048.
        int minSize = AudioRecord.getMinBufferSize(config.sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT);
        // Reads use at least 2048 bytes; a minimum of 3528, for example, stays 3528.
        int bufferSize = Math.max(minSize, 2048);
        // The recorder's own buffer is twice the read size, so it can hold a second chunk while
        // one is being read.
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, config.sampleRate, channelMask,
            AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2);
        buffer = new byte[bufferSize];
    }

    /** The bytes read now; empty when none were ready. */
    public byte[] read() {
        // A blocking read of up to buffer.length bytes; a negative count is an error code and is
        // treated as no data.
        int count = audioRecord.read(buffer, 0, buffer.length);
        // Copies only the filled part, so the caller may keep the array while the shared buffer is
        // reused.
        return count <= 0 ? new byte[0] : Arrays.copyOf(buffer, count);
    }

    public void release() {
        // stop can throw IllegalStateException; catching it lets release still run.
        try {
            audioRecord.stop();
        } catch (IllegalStateException ignored) {
            // It was never started.
        }
        audioRecord.release();
    }
}

package media.video.capture

import java.util.Objects

/** Audio settings; every instance holds the same default values. */
public class AudioSpec {

    /**
     * AudioSpec has no fields, so any two instances are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other !is AudioSpec) {
                return false
            }
        }
        return true
    }

    // bitrate, sourceFormat, source, sampleRate, channelCount
    override fun hashCode(): Int {
        // A constant hash, consistent with equals. The values match those in toString.
        return Objects.hash(0, -1, -1, 0, -1)
    }

    override fun toString(): String {
        return "AudioSpec{bitrate=0, sourceFormat=-1, source=-1, sampleRate=0, channelCount=-1, mimeType=audio/*}"
    }

    public companion object {
        @JvmField
        public val DEFAULT: AudioSpec = AudioSpec()
    }
}

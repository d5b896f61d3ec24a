/*
 * Set-based capabilities with a membership check and a stereo 16-bit PCM fallback.
 */
package audiocapabilities

import android.media.AudioFormat

/** The encodings an audio output plays and the most channels it takes. */
data class AudioCapabilities(val encodings: Set<Int>, val maxChannelCount: Int) {
    /**
     * Exact membership only: PCM float is not counted just because 16-bit PCM is.
     */
    fun supportsEncoding(encoding: Int): Boolean = encoding in encodings

    companion object {
        /** What every output plays: 16-bit PCM in stereo. */
        @JvmField
        val DEFAULT = AudioCapabilities(setOf(AudioFormat.ENCODING_PCM_16BIT), 2)
    }
}

/*
 * Builds capabilities from the encodings and channel counts a device reports, filling in defaults
 * where it reports none.
 */
package audio

import android.content.Context
import android.media.AudioDeviceInfo
import mediacommon.AudioAttributes

/** Reads the audio capabilities of an output device. */
object AudioCapabilitiesFactory {
    /** The encodings and the most channels that [device] reports (PCM 16-bit and stereo if none). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun fromDevice(context: Context, attributes: AudioAttributes, device: AudioDeviceInfo): AudioCapabilities {
        // A device that lists no encodings is taken as 16-bit PCM only. context and attributes are
        // not read.
        val encodings = device.encodings.toList().ifEmpty { listOf(android.media.AudioFormat.ENCODING_PCM_16BIT) }
        // The highest listed count wins: counts [2, 6] give 6, and an empty list gives stereo.
        val channels = device.channelCounts.maxOrNull() ?: 2
        return AudioCapabilities(encodings, channels)
    }
}

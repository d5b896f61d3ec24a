/*
 * Picks one source of capabilities in a fixed order: the HDMI plug broadcast, then the routed
 * device, then the default. For any usage other than media, it then keeps only the PCM encodings.
 */
package audiocapabilities

import android.content.Context
import android.content.Intent
import android.media.AudioDeviceInfo
import android.media.AudioManager
import mediacore.AudioSettings

/** Reads the current audio output's capabilities. */
object CapabilitiesReader {
    /**
     * A plugged-in HDMI sink tells its encodings in the plug broadcast; else the routed device's
     * encodings and channel counts; else the default (16-bit PCM, stereo). Compressed encodings
     * are kept only for media playback.
     */
    @JvmStatic
    fun read(context: Context, intent: Intent?, settings: AudioSettings?, device: AudioDeviceInfo?): AudioCapabilities {
        // The broadcast counts only when its plug state is 1 and it carries an encodings array. An
        // unplug, or a missing array, falls through to the device.
        val capabilities = if (intent != null && intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 1 &&
            intent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS) != null
        ) {
            // A broadcast without a channel count gets stereo.
            AudioCapabilities(
                intent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS)!!.toSet(),
                intent.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, AudioCapabilities.DEFAULT.maxChannelCount),
            )
        } else if (device != null && device.encodings.isNotEmpty()) {
            // A device with encodings but no channel counts also gets stereo.
            AudioCapabilities(device.encodings.toSet(), device.channelCounts.maxOrNull() ?: AudioCapabilities.DEFAULT.maxChannelCount)
        } else {
            AudioCapabilities.DEFAULT
        }
        // Null settings, or media usage, keep every encoding.
        if (settings == null || settings.usage == android.media.AudioAttributes.USAGE_MEDIA) return capabilities
        // Other usages keep only 16-bit and float PCM, and the channel count is kept. {AC3,
        // PCM_16BIT} becomes {PCM_16BIT}, and {AC3} alone falls back to {PCM_16BIT}.
        return AudioCapabilities(capabilities.encodings.filter { it == android.media.AudioFormat.ENCODING_PCM_16BIT || it == android.media.AudioFormat.ENCODING_PCM_FLOAT }.toSet().ifEmpty { AudioCapabilities.DEFAULT.encodings }, capabilities.maxChannelCount)
    }
}

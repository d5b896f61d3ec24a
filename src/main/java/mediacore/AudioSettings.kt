/*
 * Audio usage settings that default to media usage and unknown content type. toAudioAttributes
 * builds a fresh platform AudioAttributes on every call.
 */
package mediacore

import android.media.AudioAttributes

/** How a player's audio is used: [usage] and [contentType] are AudioAttributes' constants. */
data class AudioSettings(
    val usage: Int = AudioAttributes.USAGE_MEDIA,
    val contentType: Int = AudioAttributes.CONTENT_TYPE_UNKNOWN,
) {
    fun toAudioAttributes(): AudioAttributes =
        AudioAttributes.Builder().setUsage(usage).setContentType(contentType).build()
}

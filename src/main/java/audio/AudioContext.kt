/*
 * Holds playback settings and turns usage and content type into platform AudioAttributes;
 * stayAwake is not carried into them.
 */
package audio

import android.media.AudioAttributes

/** How a player's sound is played: its usage and content type, and whether to keep the CPU awake. */
class AudioContext(
    @JvmField val usageType: Int,
    @JvmField val contentType: Int,
    @JvmField val stayAwake: Boolean,
) {
    fun buildAttributes(): AudioAttributes =
        AudioAttributes.Builder().setUsage(usageType).setContentType(contentType).build()
}

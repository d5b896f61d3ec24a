/*
 * Keeps the last capabilities seen and calls the listener only when new ones differ.
 */
package audio

import android.media.AudioDeviceInfo
import audiocapabilities.AudioCapabilities
import mediacore.AudioSettings

/** Follows the audio output's capabilities for a player and tells listener each time they change. */
class AudioOutputMonitor(private val listener: (AudioCapabilities) -> Unit) {
    /** The player's audio settings and the device it routes to, if chosen. */
    var attributes: AudioSettings? = null
    var device: AudioDeviceInfo? = null

    /**
     * Null until the first change arrives.
     */
    var capabilities: AudioCapabilities? = null
        private set

    fun onCapabilitiesChanged(newCapabilities: AudioCapabilities) {
        // Capabilities equal by data-class equality, with the same encodings and channel count,
        // are dropped, so a repeated report reaches the listener once.
        if (newCapabilities == capabilities) return
        capabilities = newCapabilities
        listener(newCapabilities)
    }
}

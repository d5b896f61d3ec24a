/*
 * A sink may own a receiver that keeps the latest output device and capabilities.
 */
package audio

/** An audio sink; its capabilities receiver follows the output device, when it has one. */
class AudioSinkImpl(val capabilitiesReceiver: CapabilitiesReceiver?)

/** Keeps the capabilities of the current output device up to date. */
class CapabilitiesReceiver(val context: Any, val attributes: Any) {
    /** The output device last seen, or null. */
    var current: Any? = null

    /** The capabilities last set, or null. */
    var capabilities: AudioCapabilities? = null
        private set

    /**
     * Stores the new capabilities without comparing them to the old ones or telling anyone.
     */
    fun update(newCapabilities: AudioCapabilities) {
        capabilities = newCapabilities
    }
}

/*
 * Holds speed and pitch as a value type, with a shared normal-speed default.
 */
package playback

/** How fast media plays and at what pitch; [DEFAULT] is normal speed and pitch. */
data class PlaybackParameters(val speed: Float, val pitch: Float) {
    companion object {
        @JvmField
        val DEFAULT = PlaybackParameters(1f, 1f)
    }
}

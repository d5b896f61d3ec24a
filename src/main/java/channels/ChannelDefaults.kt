/*
 * Reads the system property on every access; a missing or non-integer value such as "abc" gives
 * 64.
 */
package channels

/** Channel settings: the capacity a buffered channel gets (the kotlinx.coroutines.channels.defaultBuffer property, 64 unset). */
object ChannelDefaults {
    @JvmStatic
    val defaultCapacity: Int
        get() = System.getProperty("kotlinx.coroutines.channels.defaultBuffer")?.toIntOrNull() ?: 64
}

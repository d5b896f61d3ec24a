/*
 * Finds the device's quirks by class: get returns the first list entry that is an instance.
 */
package app.dispatch

/** The quirks this device has, found by their type. */
object ConfigChangeRunnable {
    @JvmField
    val quirks = ArrayList<Any>()

    /** The device's quirk of [type], or null when the device does not have it. */
    @JvmStatic
    fun <T> get(type: Class<T>): T? = quirks.firstOrNull { type.isInstance(it) }?.let { type.cast(it) }
}

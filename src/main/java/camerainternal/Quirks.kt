package camerainternal

/** The quirks of a camera device, found by their class. */
class Quirks(private val quirks: List<Any>) {
    /** The quirk of class [type], or null when the device does not have it. */
    fun <T : Any> get(type: Class<T>): T? = quirks.firstOrNull { type.isInstance(it) }?.let(type::cast)
}

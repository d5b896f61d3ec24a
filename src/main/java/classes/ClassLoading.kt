/*
 * Looks a class up without running its static initializers; a missing class yields null, and other
 * loading errors propagate.
 */
package classes

/** Loads classes by name. */
object ClassLoading {
    /** The class named [name] from [loader], or null when there is none. */
    @JvmStatic
    fun tryLoadClass(name: String, loader: ClassLoader): Class<*>? = try {
        Class.forName(name, false, loader)
    } catch (e: ClassNotFoundException) {
        null
    }
}

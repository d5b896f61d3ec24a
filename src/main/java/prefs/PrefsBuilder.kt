/*
 * A mutable preference map that can be locked against writes.
 */
package prefs

/** Preferences that can be set until they are frozen; frozen ones refuse changes. */
class PrefsBuilder(private val map: MutableMap<Any?, Any?>, private val frozen: Boolean) : PrefsKeys() {
    fun <T> set(key: PrefsKey<T>, value: T) {
        // A frozen builder throws IllegalStateException on every set.
        check(!frozen) { "These preferences are frozen and can't be changed" }
        map[key] = value
    }

    /**
     * The view is live, so later sets show through it, but the view itself can't be written.
     */
    @Suppress("UNCHECKED_CAST")
    override fun asMap(): Map<PrefsKey<*>, Any> = java.util.Collections.unmodifiableMap(map) as Map<PrefsKey<*>, Any>
}

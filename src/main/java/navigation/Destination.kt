/*
 * Merges the defaults underneath the given arguments into a fresh Bundle.
 */
package navigation

import android.os.Bundle

/** A destination: its route and the default values of its arguments. */
class Destination(val route: String, private val defaults: Bundle?) {
    /** [arguments] with this destination's defaults added for the keys they lack. */
    fun withDefaults(arguments: Bundle?): Bundle? {
        if (defaults == null && arguments == null) return null
        val merged = Bundle()
        defaults?.let { merged.putAll(it) }
        // Arguments go in last and win: defaults x=1,y=2 merged with x=5 give x=5,y=2.
        arguments?.let { merged.putAll(it) }
        return merged
    }
}

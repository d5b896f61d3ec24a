/*
 * Holds a destination and a Bundle, read back unchanged through arguments().
 */
package navigation

import android.os.Bundle

/** An entry of a back stack: its destination (null when gone) and its arguments. */
class StackEntry(val destination: Destination?, private val arguments: Bundle?) {
    fun arguments(): Bundle? = arguments
}

/*
 * Routes a reported position to its target by kind.
 */
package callbacks

import com.seldevel.debugger.ui.t_2

/** Told where a view's content was placed; [kind] selects what it does with the position. */
class PositionCallback(val target: Any?, val kind: Int) : (Any?) -> Unit {
    override fun invoke(position: Any?) {
        // Only kind 6 is handled and other kinds throw; a position that is null or not a Long
        // fails the cast.
        when (kind) {
            // The debugger's button was placed: its holder keeps the packed position.
            6 -> (target as t_2).position = position as Long
            else -> throw IllegalArgumentException("Unknown position callback $kind")
        }
    }
}

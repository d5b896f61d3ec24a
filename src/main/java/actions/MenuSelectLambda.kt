/*
 * Acts as a menu row's click handler; the kind fixed at construction picks the effect, and any
 * kind other than 15 throws when clicked.
 */
package actions

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * A menu row's click: picks [item] in [selected] and closes the menu held by [menuState]. [kind] 15
 * is the event-type menu's row; it is the only kind here.
 */
class MenuSelectLambda(val menuState: MutableState<*>, val selected: State<*>, val item: Any?, val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            // The selection is written before the menu closes. The unchecked casts assume both
            // states are MutableState, or they fail.
            15 -> {
                (selected as MutableState<Any?>).value = item
                (menuState as MutableState<Any?>).value = false
            }
            else -> throw IllegalArgumentException("Unknown menu action $kind")
        }
    }
}

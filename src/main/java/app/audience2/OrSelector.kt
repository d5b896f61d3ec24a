/*
 * Marks a selector that matches when any listed selector matches.
 */
package app.audience2

import java.util.ArrayList

internal data class OrSelector(internal val selectors: ArrayList<Selector>) : Selector() {
    override fun toString(): String = "Or(selectors=$selectors)"
}

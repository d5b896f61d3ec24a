/*
 * Marks a selector that matches only when every listed selector matches.
 */
package app.audience2

internal data class AndSelector(internal val selectors: List<Selector>) : Selector() {
    override fun toString(): String = "And(selectors=$selectors)"
}

/*
 * Marks a selector whose match result is inverted.
 */
package app.audience2

internal data class NotSelector(internal val selector: Selector) : Selector() {
    override fun toString(): String = "Not(selector=$selector)"
}

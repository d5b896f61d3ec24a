/*
 * Holds a label and a checked flag that starts off false.
 */
package selection

/** A checkable item, listed by its [label]. */
class CheckableOwnerA(@JvmField val label: String) {
    @JvmField var checked: Boolean = false
}

/*
 * Only name identifies it as text; equality stays by identity.
 */
package lines

/** An alignment line of a layout (such as a text baseline), known by [name]. */
class LayoutLine(val name: String) {
    override fun toString() = name
}

/*
 * elements returns the very list given at construction, unchanged.
 */
package descriptor

/** A group of elements of a layout descriptor. */
class ElementGroup(private val elements: List<Any>) {
    fun elements(): List<Any> = elements
}

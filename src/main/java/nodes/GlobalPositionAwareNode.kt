/*
 * The coordinates come as Any, so the callback gets no typed view of them.
 */
package nodes

/** A modifier node told of its position in the window each time it may have moved. */
interface GlobalPositionAwareNode {
    fun onGloballyPositioned(coordinates: Any)
}

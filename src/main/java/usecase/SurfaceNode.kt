/*
 * Keeps its own copy of outputs; release closes each output and empties the list, so isReleased is
 * true at once for a node built with none.
 */
package usecase

/** A node that processes a stream's frames into output surfaces; release closes them. */
class SurfaceNode(outputs: List<DeferrableSurface>) {
    private val outputs = outputs.toMutableList()

    val isReleased: Boolean
        get() = outputs.isEmpty()

    fun release() {
        outputs.forEach { it.close() }
        outputs.clear()
    }
}

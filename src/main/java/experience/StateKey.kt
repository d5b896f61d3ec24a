/*
 * One shared render context that prints as its own name.
 */
package experience

/** The render context whose experiences are handed back to the caller rather than kept. */
object StateKey : RenderContext() {
    override fun toString() = "StateKey"
}

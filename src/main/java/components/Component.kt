/*
 * ContextComponent, one implementation, reports a second release to its callback.
 */
package components

/** A media component (a codec) made by a ComponentFactory. */
interface Component {
    fun release()
}

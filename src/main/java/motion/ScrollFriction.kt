/*
 * Read once from ViewConfiguration when the object is first used.
 */
package motion

/** The friction a fling slows down with (the platform's scroll friction). */
object ScrollFriction {
    @JvmField
    val value: Float = android.view.ViewConfiguration.getScrollFriction()
}

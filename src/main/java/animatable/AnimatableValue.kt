/*
 * Produces the animation object for a value that can animate.
 */
package animatable

/** A value that can be animated; [createAnimation] makes the animation of it. */
interface AnimatableValue {
    fun createAnimation(): Any
}

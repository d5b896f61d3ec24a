/*
 * Holds one progress value that an animation writes; subclasses may override setFraction to react
 * to each new value.
 */
package app.anim

/**
 * Something whose state follows an animation's progress: [fraction] is how far it has run (0 to 1),
 * as last set (an animator's update listener, app.touch.AnimationUpdateListener kind 3, sets it
 * when it changes).
 */
open class FractionTarget {
    @JvmField
    var fraction = 0f

    open fun setFraction(fraction: Float) {
        this.fraction = fraction
    }
}

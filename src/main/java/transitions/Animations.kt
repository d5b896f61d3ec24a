/*
 * Both public functions wrap their target and pass it to animate, which keeps one AnimatedValue in
 * the composer's remembered slot. On the first composition the slot holds ComposerMarkers.EMPTY,
 * so a holder is made and stored. Later compositions reuse that holder and only overwrite its
 * value.
 */
package transitions

import runtime.ComposerMarkers
import runtime.RuntimeComposer
import runtime.ValueHolder
import units.DpValue

/**
 * Animated values a composable reads. Each is remembered in the composition and moved to its
 * target when composed again; [label] names it for tools.
 */
object Animations {
    class AnimatedValue(value: Any?, val label: String, val spec: TweenSpec) : ValueHolder(value)

    private fun animate(target: Any, spec: TweenSpec?, label: String, composer: RuntimeComposer, defaults: Int): AnimatedValue {
        var holder = composer.rememberedValue()
        if (holder === ComposerMarkers.EMPTY) {
            // Bit 2 of defaults, or a null spec, picks the default tween. Passing 7 sets all three
            // default bits, which gives 300 ms, no delay and FAST_OUT_SLOW_IN. The spec is fixed
            // when the holder is made, so a different spec passed on a later composition has no
            // effect.
            val used = if ((defaults and 2) != 0 || spec == null) AnimationSpecs.tween(0, 0, null, 7) else spec
            holder = AnimatedValue(target, label, used)
            composer.updateRememberedValue(holder)
        }
        /**
         * After the first composition the slot must hold an AnimatedValue, or this cast throws
         * ClassCastException.
         */
        val animated = holder as AnimatedValue
        animated.value = target
        return animated
    }

    /** A length in dp going to [target]; its value is a [DpValue]. */
    @JvmStatic
    fun animateDimension(target: Float, spec: TweenSpec?, label: String, composer: RuntimeComposer, changed: Int, defaults: Int): AnimatedValue =
        animate(DpValue(target), spec, label, composer, defaults)

    /** A float going to [target]. */
    @JvmStatic
    fun animateFloat(target: Float, spec: TweenSpec?, label: String, composer: RuntimeComposer, changed: Int, defaults: Int): AnimatedValue =
        animate(target, spec, label, composer, defaults)
}

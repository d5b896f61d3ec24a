/*
 * specOf falls back to the default tween when bit 1 is set or the spec is null. fadeIn always
 * starts at alpha 0 and fadeOut ends at 0. Only scaleIn reads bit 2: scaleIn(null, 0.5f, 0) scales
 * from 0.5 with the default spec.
 */
package enterexit

import transitions.AnimationSpecs
import transitions.TweenSpec

/**
 * Enter and exit animations. Bits of defaults mark arguments left to their defaults: 1 the spec
 * (a 300 ms tween), 2 the start alpha or scale (0).
 */
object Transitions {
    private fun specOf(spec: TweenSpec?, defaults: Int): TweenSpec =
        if ((defaults and 1) != 0 || spec == null) AnimationSpecs.tween(0, 0, null, 7) else spec

    @JvmStatic
    fun fadeIn(spec: TweenSpec?, defaults: Int): EnterAnimation = EnterAnimation(0f, specOf(spec, defaults), null, null)

    @JvmStatic
    fun fadeOut(spec: TweenSpec?, defaults: Int): ExitAnimation = ExitAnimation(0f, specOf(spec, defaults))

    @JvmStatic
    fun scaleIn(spec: TweenSpec?, initialScale: Float, defaults: Int): EnterAnimation =
        EnterAnimation(null, null, if ((defaults and 2) != 0) 0f else initialScale, specOf(spec, defaults))
}

// Stand-in for androidx.compose.animation.core's tween spec and easing (Compose animation, an AAR no
// registry here serves): how long an animation runs, after what delay, along which easing curve.
package androidx.compose.animation.core

interface AnimationSpec<T>

/**
 * Has no transform(fraction) here, unlike Compose's Easing, so no curve is ever evaluated.
 */
interface Easing

/** An easing curve given by a cubic Bézier's two control points (a, b) and (c, d). */
data class CubicBezierEasing(val a: Float, val b: Float, val c: Float, val d: Float) : Easing

/** Starts slowly and ends at full speed. */
val FastOutLinearInEasing: Easing = CubicBezierEasing(0.4f, 0.0f, 1.0f, 1.0f)

val FastOutSlowInEasing: Easing = CubicBezierEasing(0.4f, 0.0f, 0.2f, 1.0f)

data class TweenSpec<T>(val durationMillis: Int, val delay: Int, val easing: Easing) : AnimationSpec<T>

fun <T> tween(durationMillis: Int = 300, delayMillis: Int = 0, easing: Easing = FastOutSlowInEasing): TweenSpec<T> =
    TweenSpec(durationMillis, delayMillis, easing)

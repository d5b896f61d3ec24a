package enterexit

import transitions.TweenSpec

/**
 * How content appears: faded in from [fadeFrom] and/or scaled in from [scaleFrom] (null when that
 * part is not used), each with its spec.
 */
data class EnterAnimation(val fadeFrom: Float?, val fadeSpec: TweenSpec?, val scaleFrom: Float?, val scaleSpec: TweenSpec?) {
    /** Both animations at once; where both set a part, this one's wins. */
    operator fun plus(other: EnterAnimation): EnterAnimation = EnterAnimation(
        fadeFrom ?: other.fadeFrom,
        if (fadeFrom != null) fadeSpec else other.fadeSpec,
        scaleFrom ?: other.scaleFrom,
        if (scaleFrom != null) scaleSpec else other.scaleSpec,
    )
}

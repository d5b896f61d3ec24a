package enterexit

import transitions.TweenSpec

/** How content leaves: faded out to [fadeTo] with [fadeSpec]. */
data class ExitAnimation(val fadeTo: Float, val fadeSpec: TweenSpec)

package app.animation

/** Animation states, under the name the snapping code uses. */
typealias AnimationStates = animation.AnimationStates

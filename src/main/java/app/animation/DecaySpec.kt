package app.animation

/** A decay animation of one float, under the name the snapping code uses. */
typealias DecaySpec = core.FloatDecaySpec

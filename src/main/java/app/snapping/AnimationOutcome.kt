package app.snapping

import animation.AnimationState

/** How far a snap animation still had to go when it ended, and the animation's last state. */
class AnimationOutcome(@JvmField val remainingOffset: Float, @JvmField val state: AnimationState)

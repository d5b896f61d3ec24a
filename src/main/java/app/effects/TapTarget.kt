package app.effects

import tracking.Tracker

/**
 * A target area a tap lands in: its [bounds], the [owner] told of the tap, and whether the tap is
 * also replayed on the host view ([dispatchTouch]).
 */
class TapTarget(val bounds: Any?, val owner: Tracker, val dispatchTouch: Boolean)

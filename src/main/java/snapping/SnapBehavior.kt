package snapping

/** Where a fling that snaps ends: the offset to the place it settles at, and the part it covers before snapping. */
interface SnapBehavior {
    /** The distance (pixels) from where the content is now to where a fling at [velocity] settles. */
    fun snapOffset(velocity: Float): Float

    /** The distance a fling at [velocity] covers freely before it snaps, given the distance its decay would cover. */
    fun approachOffset(velocity: Float, decayOffset: Float): Float
}

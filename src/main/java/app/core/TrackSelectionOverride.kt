package app.core

/** A chosen set of tracks of one track group, which overrides the player's own choice for that group. */
class TrackSelectionOverride(val trackGroup: Any, trackIndices: List<Int>) {
    /** The chosen tracks' indices in the group, in the order they were chosen. */
    val trackIndices: List<Int> = ArrayList(trackIndices)
}

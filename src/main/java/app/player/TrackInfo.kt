package app.player

/** One track row of a track picker: the track's index in its group, and the group it belongs to. */
class TrackInfo(val groupInfo: GroupInfo, val trackIndex: Int) {
    /** A track group as the picker shows it: the group, and whether its tracks may be switched between adaptively. */
    class GroupInfo(val trackGroup: Any, val adaptiveSupported: Boolean)
}

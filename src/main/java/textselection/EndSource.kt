package textselection

/** The selection's end handle and its anchor. */
class EndSource(val state: AnchorState)

package textselection

/** The selection's start handle and its anchor. */
class StartSource(val state: AnchorState)

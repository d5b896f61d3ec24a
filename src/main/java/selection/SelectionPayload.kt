package selection

/** The change handed to bound rows when only their selection changed: whether they are now selected. */
data class SelectionPayload(val selected: Boolean)

package focus

/** The owner of a focus tree; a search that climbs to [root] found nothing to focus. */
class FocusOwner(val root: FocusTarget)

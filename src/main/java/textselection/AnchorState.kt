package textselection

import geometry.OffsetHolder

/** Where a selection handle is anchored now; null while it has no place. */
class AnchorState(var anchor: OffsetHolder? = null)

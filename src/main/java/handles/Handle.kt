package handles

/** A handle given out for a registry entry, known by [id]. */
data class Handle(val id: Int)

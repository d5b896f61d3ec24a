package ops

/** An operation that loads something, named by its id. */
data class Operation(val id: String)

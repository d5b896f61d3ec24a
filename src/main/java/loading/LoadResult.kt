package loading

/** The result of a load: whether it succeeded, and its error if not. */
data class LoadResult(val success: Boolean, val error: Throwable? = null)

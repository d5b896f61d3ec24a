package app.lang

/** Thrown where a `when` over a sealed type meets a value none of its branches takes. */
class BranchError(val site: Int) : IllegalStateException("No branch matched at $site")

package results

/** The text a dialog or form gave back. */
class ResultHolder(@JvmField val result: String)

package results

/** The text a dialog or form gave back. */
open class ResultHolder(@JvmField val result: String)

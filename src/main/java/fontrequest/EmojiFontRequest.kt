package fontrequest

/** A request for a font from a provider: its authority, package, query and certificate sets. */
data class EmojiFontRequest(val authority: String, val packageName: String, val query: String, val certificates: List<List<ByteArray>>)

package links

/** A link to open: its [url], the [label] it showed, where it was opened from, and its extras. */
data class LinkTarget(val url: String, val label: String?, val origin: LinkOrigin, val extras: Map<String, Any?>?)

package text

/** Marks part of a [StyledText] as a link to [url]. */
data class LinkMarker(val url: String)

/*
 * Looks header names up without regard to case: the map is keyed by each name's lower case, so
 * "cseq" or "CSEQ" gives "CSeq", while a name not in the list is returned unchanged.
 */
package app.pex

/** The header names of the streaming protocol, written the way the protocol writes them. */
object ParamNames {
    /**
     * Kotlin's lowercase does not depend on the locale, so the keys match whatever the device's
     * locale is.
     */
    private val NAMES = listOf(
        "Accept", "Allow", "Authorization", "Bandwidth", "Blocksize", "Cache-Control", "Connection",
        "Content-Base", "Content-Encoding", "Content-Language", "Content-Length", "Content-Location",
        "Content-Type", "CSeq", "Date", "Expires", "Location", "Proxy-Authenticate", "Proxy-Require",
        "Public", "Range", "RTP-Info", "RTCP-Interval", "Scale", "Session", "Speed", "Supported",
        "Timestamp", "Transport", "User-Agent", "Via", "WWW-Authenticate",
    ).associateBy { it.lowercase() }

    /** The protocol's spelling of name whatever its case; an unknown name is returned as given. */
    @JvmStatic
    fun normalize(name: String): String = NAMES[name.lowercase()] ?: name
}

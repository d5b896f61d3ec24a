package app.listener

/**
 * Turns raw text into a URI string; any kind other than MAIL adds a scheme.
 */
class UriFormatter(val kind: Int) : (String) -> String {

    override fun invoke(p1: String): String = when (kind) {
        MAIL -> "mailto:$p1"
        else -> {
            if (p1.startsWith("http://") || p1.startsWith("https://")) p1 else "https://$p1"
        }
    }

    companion object {
        val MAILTO_FORMATTER = UriFormatter(MAIL)
        val URL_FORMATTER = UriFormatter(URL)
        private const val MAIL = 0
        private const val URL = 1
    }
}

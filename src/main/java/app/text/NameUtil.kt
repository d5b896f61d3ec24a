package app.text

import java.net.URLDecoder

/** Names as the server and the app's attributes send them. */
object NameUtil {
    /** A URL-encoded name decoded ("Jane%20Doe" gives "Jane Doe"); text that is not encoded stays as it is. */
    @JvmStatic
    fun decodeData(data: String): String =
        runCatching { URLDecoder.decode(data, "UTF-8") }.getOrDefault(data)
}

/*
 * Splits a query string on "&" and then on the first "=", and URL-decodes each name and value as
 * UTF-8 ("+" becomes a space) into a HeaderValue builder that is built at the end.
 */
package common

import http.HeaderValue
import http.StringValues
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/** Reads text forms. */
object ParseUtils {
    /** The parameters of a query string ("a=1&b=2&a=3"); a name without "=" gets an empty value. */
    @JvmStatic
    fun parseQuery(query: String): StringValues {
        val parameters = HeaderValue(8)
        if (query.isEmpty()) {
            return parameters.build()
        }
        for (pair in query.split("&")) {
            // The empty pieces from "a=1&&b=2" or a trailing "&" are skipped.
            if (pair.isEmpty()) {
                continue
            }
            // For example, "a=b=c" gives the name a and the value "b=c".
            val at = pair.indexOf('=')
            val name = if (at < 0) pair else pair.substring(0, at)
            val value = if (at < 0) "" else pair.substring(at + 1)
            parameters.appendAll(decode(name), listOf(decode(value)))
        }
        return parameters.build()
    }

    private fun decode(text: String): String = URLDecoder.decode(text, StandardCharsets.UTF_8)
}

/*
 * Copies every part of one URL builder onto another and returns the target, so the call can be
 * chained.
 */
package urls

import http.UrlBuilder

/** Copies URLs between builders. */
object UrlUtil {
    /** Makes [target] the same URL as [source]: every part is copied over. */
    @JvmStatic
    fun takeFrom(target: UrlBuilder, source: UrlBuilder): UrlBuilder {
        target.protocol = source.protocol
        target.host = source.host
        target.port = source.port
        target.user = source.user
        target.password = source.password
        // The target is handed a new ArrayList of the source's segments, not the source's own list
        // object; the other parts are assigned as they are.
        target.pathSegments = ArrayList(source.pathSegments)
        target.parameters = source.parameters
        target.encodedParameters = source.encodedParameters
        target.fragment = source.fragment
        target.trailingQuery = source.trailingQuery
        return target
    }
}

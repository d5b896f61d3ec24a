/*
 * Declares a yes-or-no test applied to one content type at a time.
 */
package http

/** Says whether a content type is one it accepts. */
fun interface ContentTypeMatcher {
    fun matches(contentType: ContentType): Boolean
}

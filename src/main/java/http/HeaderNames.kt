/*
 * Lists header names as a set whose lookups are case-sensitive.
 */
package http

/** Header names that a request builder sets itself. */
object HeaderNames {
    @JvmField
    val reservedNames: Set<String> = setOf("Content-Type", "Content-Length", "Transfer-Encoding")
}

/*
 * Stores header names at even indices, each followed by its value.
 */
package headers

/** Builds HTTP headers: names and values one after another, name first. */
class HeadersBuilder {
    @JvmField
    val namesAndValues: MutableList<Any?> = ArrayList(20)
}

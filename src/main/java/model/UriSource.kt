/*
 * A single-method interface, so a lambda taking a Uri can serve.
 */
package model

/** Loads what an address points at. */
fun interface UriSource {
    fun load(uri: android.net.Uri): Any?
}

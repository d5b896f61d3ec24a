/*
 * A lookup from url to local image; callers must handle the null result.
 */
package app.listener

/** Finds the local image of a thumbnail's url; null when there is none. */
interface ThumbnailConfig {
    fun get(url: String): ImageListener?
}

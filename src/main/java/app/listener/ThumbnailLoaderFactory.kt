/*
 * Returns Any, so callers cast the loader to the type they need.
 */
package app.listener

/** Makes a new thumbnail loader on each call. */
interface ThumbnailLoaderFactory {
    fun create(): Any
}

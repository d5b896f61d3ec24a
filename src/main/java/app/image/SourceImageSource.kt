/*
 * Wraps an open buffered source together with a cache-directory provider and optional metadata.
 */
package app.image

import okio.BufferedSource

/** Image data read from [bufferedSource]; [cacheDirectory] gives a folder for temporary files. */
class SourceImageSource(
    private val bufferedSource: BufferedSource,
    val cacheDirectory: Function0<*>,
    val metadata: Any?,
) : ImageSource() {
    private var closed = false

    override fun source(): BufferedSource {
        // After close, asking for the source throws IllegalStateException instead of returning a
        // closed source.
        check(!closed) { "closed" }
        return bufferedSource
    }

    override fun close() {
        // The flag is set before the underlying close, so the source stays refused even if that
        // close throws.
        closed = true
        bufferedSource.close()
    }
}

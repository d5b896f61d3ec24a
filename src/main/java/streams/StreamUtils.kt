/*
 * closeQuietly accepts null and swallows only IOException; any other exception from close still
 * propagates.
 */
package streams

import java.io.Closeable
import java.io.IOException

/** Stream helpers. */
object StreamUtils {
    /** Closes the stream, ignoring a failure to close. */
    @JvmStatic
    fun closeQuietly(stream: Closeable?) {
        try {
            stream?.close()
        } catch (ignored: IOException) {
        }
    }
}

/*
 * Wraps okio's buffer call in a static helper that Java callers can use.
 */
package app.io

import okio.BufferedSource
import okio.Source
import okio.buffer

/** Buffers for okio sources. */
object IoBuffers {
    @JvmStatic
    fun buffer(source: Source): BufferedSource = source.buffer()
}

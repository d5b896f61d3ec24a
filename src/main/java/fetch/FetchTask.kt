/*
 * An interface over a positioned source: its NIO buffer and a seek call.
 */
package fetch

import java.nio.Buffer

/** A source read from a position: its read-ahead buffer and the move to another offset. */
interface FetchTask {
    fun buffer(): Buffer

    fun seek(position: Long)
}

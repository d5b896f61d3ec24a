/*
 * Waits for one layout result from the channel while a frame-polling loop runs beside it; the loop
 * is cancelled whether receive returns or throws.
 */
package app.compose

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

suspend fun CoroutineScope.awaitResult(channel: Channel<TextLayoutResult>): TextLayoutResult? {
    val invalidation = launch {
        pollingLoop()
    }
    val result: TextLayoutResult? = try {
        channel.receive()
    } finally {
        invalidation.cancel()
    }
    return result
}

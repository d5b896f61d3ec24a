/*
 * Declares how codec input buffers are handed over by index, either plainly or with CryptoInfo for
 * secure input, along with start, flush, wait, parameter and shutdown control.
 */
package codec

import android.os.Bundle
import decoder.CryptoInfo

/** Queues input buffers to a media codec. */
interface BufferEnqueuer {
    fun queueSecureInputBuffer(index: Int, info: CryptoInfo, presentationTimeUs: Long, flags: Int)

    fun queueInputBuffer(index: Int, size: Int, flags: Int, presentationTimeUs: Long)

    fun waitUntilQueueingComplete()

    fun flush()

    fun setParameters(bundle: Bundle?)

    fun shutdown()

    fun start()
}

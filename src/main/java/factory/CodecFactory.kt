/*
 * A function object that, when invoked, picks a shared codec instance by kind.
 */
package factory

import app.player2.DownloadCodec
import app.player2.PlayerCodec
import io.flutter.plugin.common.MessageCodec

/** Makes the player channels' codecs: kind 3 the host API's requests, 4 the event API's reports. */
class CodecFactory(private val kind: Int) : () -> MessageCodec<Any?> {
    /**
     * Any kind other than 3 or 4 throws IllegalArgumentException when invoked, not when
     * constructed.
     */
    override fun invoke(): MessageCodec<Any?> = when (kind) {
        3 -> PlayerCodec.INSTANCE
        4 -> DownloadCodec.INSTANCE
        else -> throw IllegalArgumentException("No codec of kind $kind")
    }
}

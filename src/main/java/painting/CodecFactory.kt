/*
 * Queries REGULAR_CODECS, keeps only the decoders, and returns their names in the order the
 * platform lists them.
 */
package painting

import android.media.MediaCodecList
import app.helpers.ChatStartCallback

/** Lists the device's decoders by name, once, for [owner]. */
class CodecFactory(private val owner: ChatStartCallback) : () -> List<String> {
    override fun invoke(): List<String> =
        MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos.filter { !it.isEncoder }.map { it.name }
}

/*
 * Extends the standard message codec with three tagged records: writeValue emits a
 * DownloadProgress, ErrorInfo or VideoState as a one-byte tag followed by its fields as a list,
 * and readValueOfType uses that tag to pick the list layout to rebuild. The field order written
 * must match the indices read back, and any other tag or value falls through to the standard
 * codec.
 */
package app.player2

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

class DownloadCodec private constructor() : StandardMessageCodec() {
  companion object {

    /**
     * The constructor is private, so this shared instance is the only one.
     */
    val INSTANCE = DownloadCodec()
  }
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      (-128).toByte() -> {
        var playerId: Long? = null
        var progress: Double? = null
        var isComplete: Boolean? = null
        var error: String? = null
        (readValue(buffer) as? List<Any?>)?.let { list ->
          playerId = listOf(list[0]).map { if (it is Int) it.toLong() else it as Long }.single()
          progress = list[1] as Double?
          isComplete = list[2] as Boolean?
          error = list[3] as String?
          return DownloadProgress(playerId, progress, isComplete, error)
        }
        // This is reached only when the payload is not a list, because the return inside let
        // leaves the function otherwise.
        null
      }
      (-127).toByte() -> {
        var playerId: Long? = null
        var code: String? = null
        var message: String? = null
        (readValue(buffer) as? List<Any?>)?.let { list ->
          playerId = listOf(list[0]).map { if (it is Int) it.toLong() else it as Long }.single()
          code = list[1] as String?
          message = list[2] as String?
          return ErrorInfo(playerId, code, message)
        }
        null
      }
      (-126).toByte() -> {
        var playerId: Long? = null
        var positionMillis: Long? = null
        var durationMillis: Long? = null
        var isPlaying: Boolean? = null
        var isBuffering: Boolean? = null
        var isCompleted: Boolean? = null
        var bufferedPercentage: Double? = null
        var currentQuality: PlayerMode? = null
        var isInPictureInPicture: Boolean? = null
        (readValue(buffer) as? List<Any?>)?.let { list ->
          playerId = listOf(list[0]).map { if (it is Int) it.toLong() else it as Long }.single()
          // Position and duration are widened from Int like the id; a null position or duration
          // stays null.
          positionMillis = listOf(list[1]).map { if (it is Int) it.toLong() else it as Long? }.single()
          durationMillis = listOf(list[2]).map { if (it is Int) it.toLong() else it as Long? }.single()
          isPlaying = list[3] as Boolean?
          isBuffering = list[4] as Boolean?
          isCompleted = list[5] as Boolean?
          bufferedPercentage = list[6] as Double?
          currentQuality = (list[7] as Int?)?.let {
            // Quality travels as its integer value and is matched back against PlayerMode.value,
            // so an unknown number gives null rather than an error.
            PlayerMode.values().firstOrNull { it.value == list[7] as Int }
          }
          isInPictureInPicture = list[8] as Boolean?
          return VideoState(playerId, positionMillis, durationMillis, isPlaying, isBuffering, isCompleted, bufferedPercentage, currentQuality, isInPictureInPicture)
        }
        null
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is DownloadProgress -> {
        stream.write(128)
        // The recursive writeValue lets the standard codec encode the list, and reordering its
        // elements would make the reader assign the wrong fields.
        writeValue(stream, listOf(value.playerId, value.progress, value.isComplete, value.error))
      }
      is ErrorInfo -> {
        stream.write(129)
        writeValue(stream, listOf(value.playerId, value.code, value.message))
      }
      is VideoState -> {
        stream.write(130)
        // currentQuality is flattened to its integer value, with null staying null, to match the
        // lookup on the read side.
        writeValue(stream, listOf(value.playerId, value.positionMillis, value.durationMillis, value.isPlaying, value.isBuffering, value.isCompleted, value.bufferedPercentage, value.currentQuality?.value, value.isInPictureInPicture))
      }
      else -> super.writeValue(stream, value)
    }
  }
}

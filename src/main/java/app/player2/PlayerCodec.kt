/*
 * Extends the standard message codec with eight request and event records, each written as a
 * one-byte tag from 128 to 135 followed by its fields as a list. readValueOfType reverses this:
 * the tag, read back as a signed byte from -128 to -121, picks the record, and the list indices
 * map to constructor arguments in the order writeValue emitted them. Both sides must change
 * together, and unknown tags and values go to the standard codec.
 */
package app.player2

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

class PlayerCodec private constructor() : StandardMessageCodec() {
  companion object {
    /**
     * The constructor is private, so this is the single instance.
     */
    val INSTANCE = PlayerCodec()
  }
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      (-128).toByte() -> {
        var playerId: Long? = null
        var url: String? = null
        (readValue(buffer) as? List<Any?>)?.let { list ->
          playerId = listOf(list[0]).map { if (it is Int) it.toLong() else it as Long }.single()
          url = list[1] as String?
          return DownloadRequest(playerId, url)
        }
        null
      }
      (-127).toByte() -> {
        var playerId: Long? = null
        var url: String? = null
        var headers: Map<String?, String?>? = null
        var autoPlay: Boolean? = null
        var looping: Boolean? = null
        var allowBackgroundPlayback: Boolean? = null
        var enableCaching: Boolean? = null
        var libraryId: String? = null
        var accessKey: String? = null
        var videoId: String? = null
        (readValue(buffer) as? List<Any?>)?.let { list ->
          playerId = listOf(list[0]).map { if (it is Int) it.toLong() else it as Long }.single()
          url = list[1] as String?
          headers = list[2] as Map<String?, String?>?
          autoPlay = list[3] as Boolean?
          looping = list[4] as Boolean?
          allowBackgroundPlayback = list[5] as Boolean?
          enableCaching = list[6] as Boolean?
          libraryId = list[7] as String?
          accessKey = list[8] as String?
          videoId = list[9] as String?
          return InitializeRequest(playerId, url, headers, autoPlay, looping, allowBackgroundPlayback, enableCaching, libraryId, accessKey, videoId)
        }
        null
      }
      (-126).toByte() -> {
        var playerId: Long? = null
        var url: String? = null
        (readValue(buffer) as? List<Any?>)?.let { list ->
          playerId = listOf(list[0]).map { if (it is Int) it.toLong() else it as Long }.single()
          url = list[1] as String?
          return RefreshSignedUrlRequest(playerId, url)
        }
        null
      }
      (-125).toByte() -> {
        var playerId: Long? = null
        var positionMillis: Long? = null
        (readValue(buffer) as? List<Any?>)?.let { list ->
          playerId = listOf(list[0]).map { if (it is Int) it.toLong() else it as Long }.single()
          // Unlike the id, the position may be null, and an Int such as 1500 becomes 1500L.
          positionMillis = listOf(list[1]).map { if (it is Int) it.toLong() else it as Long? }.single()
          return PositionUpdate(playerId, positionMillis)
        }
        null
      }
      (-124).toByte() -> {
        var playerId: Long? = null
        var flag: Boolean? = null
        (readValue(buffer) as? List<Any?>)?.let { list ->
          playerId = listOf(list[0]).map { if (it is Int) it.toLong() else it as Long }.single()
          flag = list[1] as Boolean?
          return PlayerFlagEvent(playerId, flag)
        }
        null
      }
      (-123).toByte() -> {
        var playerId: Long? = null
        var mode: PlayerMode? = null
        (readValue(buffer) as? List<Any?>)?.let { list ->
          playerId = listOf(list[0]).map { if (it is Int) it.toLong() else it as Long }.single()
          mode = (list[1] as Int?)?.let {
            // A number that matches no PlayerMode.value gives a null mode instead of an error.
            PlayerMode.values().firstOrNull { it.value == list[1] as Int }
          }
          return PlayerModeEvent(playerId, mode)
        }
        null
      }
      (-122).toByte() -> {
        var playerId: Long? = null
        var speed: Double? = null
        (readValue(buffer) as? List<Any?>)?.let { list ->
          playerId = listOf(list[0]).map { if (it is Int) it.toLong() else it as Long }.single()
          speed = list[1] as Double?
          return SetSpeedRequest(playerId, speed)
        }
        null
      }
      (-121).toByte() -> {
        var playerId: Long? = null
        var volume: Double? = null
        (readValue(buffer) as? List<Any?>)?.let { list ->
          playerId = listOf(list[0]).map { if (it is Int) it.toLong() else it as Long }.single()
          volume = list[1] as Double?
          return SetVolumeRequest(playerId, volume)
        }
        null
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is DownloadRequest -> {
        stream.write(128)
        // The tag byte comes first, then the field list, which the base encoding handles because a
        // list is none of these records.
        writeValue(stream, listOf(value.playerId, value.url))
      }
      is InitializeRequest -> {
        stream.write(129)
        writeValue(stream, listOf(value.playerId, value.url, value.headers, value.autoPlay, value.looping, value.allowBackgroundPlayback, value.enableCaching, value.libraryId, value.accessKey, value.videoId))
      }
      is RefreshSignedUrlRequest -> {
        stream.write(130)
        writeValue(stream, listOf(value.playerId, value.url))
      }
      is PositionUpdate -> {
        stream.write(131)
        writeValue(stream, listOf(value.playerId, value.positionMillis))
      }
      is PlayerFlagEvent -> {
        stream.write(132)
        writeValue(stream, listOf(value.playerId, value.flag))
      }
      is PlayerModeEvent -> {
        stream.write(133)
        // Only the mode's integer value is written, so the reader can rebuild it by lookup.
        writeValue(stream, listOf(value.playerId, value.mode?.value))
      }
      is SetSpeedRequest -> {
        stream.write(134)
        writeValue(stream, listOf(value.playerId, value.speed))
      }
      is SetVolumeRequest -> {
        stream.write(135)
        writeValue(stream, listOf(value.playerId, value.volume))
      }
      else -> super.writeValue(stream, value)
    }
  }
}

/*
 * Sends player events from the host to Dart, using one message channel per event name. Each public
 * method wraps its argument in a single-element list and passes it to send, which forms the
 * channel name from PREFIX plus the method name. send then turns the reply into a Result for the
 * caller's callback.
 */
package app.player2

import factory.CodecFactory
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.FlutterException

class PlayerHost(val binaryMessenger: BinaryMessenger) {
  companion object {
    @JvmField
    val codec = lazy(CodecFactory(4))
    private const val PREFIX = "dev.flutter.pigeon.bunny_video_player.BunnyVideoPlayerEventApi."
  }

  fun onPlay(playerIdArg: Long, callback: (Result<Unit>) -> Unit) = send("onPlay", listOf(playerIdArg), callback)

  fun onPause(playerIdArg: Long, callback: (Result<Unit>) -> Unit) = send("onPause", listOf(playerIdArg), callback)

  fun onComplete(playerIdArg: Long, callback: (Result<Unit>) -> Unit) = send("onComplete", listOf(playerIdArg), callback)

  fun onBufferStart(playerIdArg: Long, callback: (Result<Unit>) -> Unit) = send("onBufferStart", listOf(playerIdArg), callback)

  fun onBufferEnd(playerIdArg: Long, callback: (Result<Unit>) -> Unit) = send("onBufferEnd", listOf(playerIdArg), callback)

  fun onPipEntered(playerIdArg: Long, callback: (Result<Unit>) -> Unit) = send("onPipEntered", listOf(playerIdArg), callback)

  fun onPipExited(playerIdArg: Long, callback: (Result<Unit>) -> Unit) = send("onPipExited", listOf(playerIdArg), callback)

  fun onFullscreenToggleRequested(playerIdArg: Long, callback: (Result<Unit>) -> Unit) =
    send("onFullscreenToggleRequested", listOf(playerIdArg), callback)

  /**
   * The VideoState travels inside the list, so the codec in use must be able to write it.
   */
  fun onStateChanged(stateArg: VideoState, callback: (Result<Unit>) -> Unit) = send("onStateChanged", listOf(stateArg), callback)

  fun onError(errorArg: ErrorInfo, callback: (Result<Unit>) -> Unit) = send("onError", listOf(errorArg), callback)

  /** Sends the arguments on the method's channel; Dart answers [null] or [code, message, details]. */
  private fun send(method: String, args: List<Any?>, callback: (Result<Unit>) -> Unit) {
    val channelName = PREFIX + method
    BasicMessageChannel<Any?>(binaryMessenger, channelName, codec.value).send(args) {
      if (it is List<*>) {
        // A reply with more than one element is read as code, message and details, while a
        // one-element reply such as [null] counts as success.
        if (it.size > 1) {
          callback(Result.failure(FlutterException(it[0] as String, it[1] as String?, it[2])))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        // Any reply that is not a list, including null, is reported as channel-error naming the
        // channel.
        callback(Result.failure(FlutterException("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
      }
    }
  }
}

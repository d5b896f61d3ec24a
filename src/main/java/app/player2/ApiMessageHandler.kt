/*
 * Routes Flutter platform-channel messages to a PlayerControls implementation and answers each one
 * with a reply list. Each ApiMessageHandler is bound to one channel through its fixed selector, so
 * it does no name lookup when a message arrives. onMessage picks a branch, takes the first element
 * of the incoming list as that method's argument, calls the matching PlayerControls method and
 * replies. Success is reported as a one-element list holding null. Anything thrown by the call is
 * turned into CommonUtils.errorDetails output and sent back instead of propagating.
 */
package app.player2

import io.flutter.plugin.common.BasicMessageChannel
import app.common.CommonUtils

/**
 * Pigeon: Host api for managing player.
 * Represents a handler of messages from Flutter.
 */
interface PlayerControls {
  /**
   * Reached through selector 5; the whole request object is the first and only argument read from
   * the message list.
   */
  fun initialize(request: InitializeRequest)

  fun play(playerId: Long)

  fun pause(playerId: Long)

  fun seekTo(request: PositionUpdate)

  fun setPlaybackSpeed(request: SetSpeedRequest)

  fun setVolume(request: SetVolumeRequest)

  fun setLooping(request: PlayerFlagEvent)

  fun setQuality(request: PlayerModeEvent)

  /**
   * Enters picture-in-picture mode.
   */
  fun enterPictureInPicture(playerId: Long)

  /**
   * Exits picture-in-picture mode.
   */
  fun exitPictureInPicture(playerId: Long)

  fun download(request: DownloadRequest)

  fun deleteDownload(playerId: Long)

  fun refreshSignedUrl(request: RefreshSignedUrlRequest)

  fun dispose(playerId: Long)

  /**
   * This empty companion lets codec and setUp be declared as extensions on
   * PlayerControls.Companion and called as PlayerControls.setUp.
   */
  companion object
}

/** Dispatches messages from Flutter to [PlayerControls], chosen by [selector]. */
class ApiMessageHandler(
  private val api: PlayerControls,
  private val selector: Int
) : BasicMessageChannel.MessageHandler<Any?> {

  /**
   * Handles one message according to the selector. Every branch runs the same steps, differing
   * only in the argument type and the method called, and each path that gets past argument
   * unpacking sends exactly one reply.
   */
  override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        // Selector to method: 0 setVolume, 1 setLooping, 2 setQuality, 3 enterPictureInPicture, 4
        // exitPictureInPicture, 5 initialize, 6 download, 7 deleteDownload, 8 refreshSignedUrl, 9
        // dispose, 10 play, 11 pause, 12 seekTo, anything else setPlaybackSpeed.
        when (selector) {
            0 -> {
                // These casts sit outside the try, so a null message, a non-list, an empty list or
                // a wrong argument type throws out of onMessage instead of becoming an error
                // reply.
                val args = message as List<Any?>
                val requestArg = args[0] as SetVolumeRequest
                var wrapped: List<Any?>
                try {
                    api.setVolume(requestArg)
                    // A single null element signals success, since none of these methods return a
                    // value.
                    wrapped = listOf<Any?>(null)
                } catch (exception: Throwable) {
                    // Throwable is caught, so errors as well as exceptions from the implementation
                    // are sent back to Flutter rather than escaping the handler.
                    wrapped = CommonUtils.errorDetails(exception)
                }
                // Replying only after the call returns means the Dart-side call completes once the
                // implementation has finished.
                reply.reply(wrapped)
            }
            1 -> {
                val args = message as List<Any?>
                val requestArg = args[0] as PlayerFlagEvent
                var wrapped: List<Any?>
                try {
                    api.setLooping(requestArg)
                    wrapped = listOf<Any?>(null)
                } catch (exception: Throwable) {
                    wrapped = CommonUtils.errorDetails(exception)
                }
                reply.reply(wrapped)
            }
            2 -> {
                val args = message as List<Any?>
                val requestArg = args[0] as PlayerModeEvent
                var wrapped: List<Any?>
                try {
                    api.setQuality(requestArg)
                    wrapped = listOf<Any?>(null)
                } catch (exception: Throwable) {
                    wrapped = CommonUtils.errorDetails(exception)
                }
                reply.reply(wrapped)
            }
            3 -> {
                val args = message as List<Any?>
                // The decoded id can be an Int or a Long, so an Int is widened, for example 7
                // becomes 7L. A null or any other type fails the Long cast and throws.
                val playerIdArg = args[0].let { if (it is Int) it.toLong() else it as Long }
                var wrapped: List<Any?>
                try {
                    api.enterPictureInPicture(playerIdArg)
                    wrapped = listOf<Any?>(null)
                } catch (exception: Throwable) {
                    wrapped = CommonUtils.errorDetails(exception)
                }
                reply.reply(wrapped)
            }
            4 -> {
                val args = message as List<Any?>
                val playerIdArg = args[0].let { if (it is Int) it.toLong() else it as Long }
                var wrapped: List<Any?>
                try {
                    api.exitPictureInPicture(playerIdArg)
                    wrapped = listOf<Any?>(null)
                } catch (exception: Throwable) {
                    wrapped = CommonUtils.errorDetails(exception)
                }
                reply.reply(wrapped)
            }
            5 -> {
                val args = message as List<Any?>
                val requestArg = args[0] as InitializeRequest
                var wrapped: List<Any?>
                try {
                    api.initialize(requestArg)
                    wrapped = listOf<Any?>(null)
                } catch (exception: Throwable) {
                    wrapped = CommonUtils.errorDetails(exception)
                }
                reply.reply(wrapped)
            }
            6 -> {
                val args = message as List<Any?>
                val requestArg = args[0] as DownloadRequest
                var wrapped: List<Any?>
                try {
                    api.download(requestArg)
                    wrapped = listOf<Any?>(null)
                } catch (exception: Throwable) {
                    wrapped = CommonUtils.errorDetails(exception)
                }
                reply.reply(wrapped)
            }
            7 -> {
                val args = message as List<Any?>
                val playerIdArg = args[0].let { if (it is Int) it.toLong() else it as Long }
                var wrapped: List<Any?>
                try {
                    api.deleteDownload(playerIdArg)
                    wrapped = listOf<Any?>(null)
                } catch (exception: Throwable) {
                    wrapped = CommonUtils.errorDetails(exception)
                }
                reply.reply(wrapped)
            }
            8 -> {
                val args = message as List<Any?>
                val requestArg = args[0] as RefreshSignedUrlRequest
                var wrapped: List<Any?>
                try {
                    api.refreshSignedUrl(requestArg)
                    wrapped = listOf<Any?>(null)
                } catch (exception: Throwable) {
                    wrapped = CommonUtils.errorDetails(exception)
                }
                reply.reply(wrapped)
            }
            9 -> {
                val args = message as List<Any?>
                val playerIdArg = args[0].let { if (it is Int) it.toLong() else it as Long }
                var wrapped: List<Any?>
                try {
                    // dispose is forwarded like the other calls; its reply reports only whether
                    // the call threw.
                    api.dispose(playerIdArg)
                    wrapped = listOf<Any?>(null)
                } catch (exception: Throwable) {
                    wrapped = CommonUtils.errorDetails(exception)
                }
                reply.reply(wrapped)
            }
            10 -> {
                val args = message as List<Any?>
                val playerIdArg = args[0].let { if (it is Int) it.toLong() else it as Long }
                var wrapped: List<Any?>
                try {
                    api.play(playerIdArg)
                    wrapped = listOf<Any?>(null)
                } catch (exception: Throwable) {
                    wrapped = CommonUtils.errorDetails(exception)
                }
                reply.reply(wrapped)
            }
            11 -> {
                val args = message as List<Any?>
                val playerIdArg = args[0].let { if (it is Int) it.toLong() else it as Long }
                var wrapped: List<Any?>
                try {
                    api.pause(playerIdArg)
                    wrapped = listOf<Any?>(null)
                } catch (exception: Throwable) {
                    wrapped = CommonUtils.errorDetails(exception)
                }
                reply.reply(wrapped)
            }
            12 -> {
                val args = message as List<Any?>
                // seekTo takes a PositionUpdate object rather than a bare id, so no widening is
                // needed here.
                val requestArg = args[0] as PositionUpdate
                var wrapped: List<Any?>
                try {
                    api.seekTo(requestArg)
                    wrapped = listOf<Any?>(null)
                } catch (exception: Throwable) {
                    wrapped = CommonUtils.errorDetails(exception)
                }
                reply.reply(wrapped)
            }
            else -> {
                // This is the fallback branch. setUp passes 13 for setPlaybackSpeed, but any
                // selector outside 0 to 12 also lands here and expects a SetSpeedRequest.
                val args = message as List<Any?>
                val requestArg = args[0] as SetSpeedRequest
                var wrapped: List<Any?>
                try {
                    api.setPlaybackSpeed(requestArg)
                    wrapped = listOf<Any?>(null)
                } catch (exception: Throwable) {
                    wrapped = CommonUtils.errorDetails(exception)
                }
                reply.reply(wrapped)
            }
        }
  }
}

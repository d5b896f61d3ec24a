/*
 * Registers or clears the Flutter channel handlers that connect PlayerControls methods to the Dart
 * side. setUp builds one BasicMessageChannel per method, each named after its method and sharing
 * the lazily created codec. It binds each channel to an ApiMessageHandler whose selector picks
 * that method. Passing null for the plugin clears every channel's handler, so calling setUp again
 * with null undoes an earlier registration on the same messenger.
 */
package app.player2

import com.zenbenia.videoplayer.BunnyVideoPlayerPlugin
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import factory.CodecFactory

/**
 * The codec is created on first access and then reused, so every channel set up here shares one
 * codec instance built by CodecFactory(3).
 */
private val VideoPlayerApiSetup_codec: Lazy<MessageCodec<Any?>> = lazy(CodecFactory(3))

/** Returns the codec used by PlayerControls. */
val PlayerControls.Companion.codec: MessageCodec<Any?>
  get() {
    // Reading the Lazy here triggers the one-time creation the first time codec is used.
    return VideoPlayerApiSetup_codec.value
  }
/**
 * Sets up an instance of `PlayerControls` to handle messages through the `binaryMessenger`. Pass in
 * `null` for `api` to remove the handler.
 */
fun PlayerControls.Companion.setUp(binaryMessenger: BinaryMessenger, api: BunnyVideoPlayerPlugin?) {
  // Each run block handles one channel on its own. The channel name and selector number must agree
  // with the branch in ApiMessageHandler.onMessage, or calls reach the wrong method.
  run {
    // Channel names must match those used on the Dart side exactly; any mismatch means the message
    // finds no handler.
    val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.bunny_video_player.BunnyVideoPlayerApi.initialize", codec)
    if (api != null) {
      // Selector 5 maps to initialize; the plugin is passed as PlayerControls, which it must
      // implement.
      channel.setMessageHandler ( ApiMessageHandler(api, 5) )
    } else {
      // A null handler unregisters the channel, so later messages on it find no Kotlin handler.
      channel.setMessageHandler(null)
    }
  }
  run {
    val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.bunny_video_player.BunnyVideoPlayerApi.play", codec)
    if (api != null) {
      channel.setMessageHandler ( ApiMessageHandler(api, 10) )
    } else {
      channel.setMessageHandler(null)
    }
  }
  run {
    val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.bunny_video_player.BunnyVideoPlayerApi.pause", codec)
    if (api != null) {
      channel.setMessageHandler ( ApiMessageHandler(api, 11) )
    } else {
      channel.setMessageHandler(null)
    }
  }
  run {
    val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.bunny_video_player.BunnyVideoPlayerApi.seekTo", codec)
    if (api != null) {
      channel.setMessageHandler ( ApiMessageHandler(api, 12) )
    } else {
      channel.setMessageHandler(null)
    }
  }
  run {
    val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.bunny_video_player.BunnyVideoPlayerApi.setPlaybackSpeed", codec)
    if (api != null) {
      // Selector 13 has no explicit branch and is served by the fallback else case in onMessage,
      // which calls setPlaybackSpeed.
      channel.setMessageHandler ( ApiMessageHandler(api, 13) )
    } else {
      channel.setMessageHandler(null)
    }
  }
  run {
    // setVolume uses selector 0, the first branch; selectors are not assigned in channel order.
    val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.bunny_video_player.BunnyVideoPlayerApi.setVolume", codec)
    if (api != null) {
      channel.setMessageHandler ( ApiMessageHandler(api, 0) )
    } else {
      channel.setMessageHandler(null)
    }
  }
  run {
    val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.bunny_video_player.BunnyVideoPlayerApi.setLooping", codec)
    if (api != null) {
      channel.setMessageHandler ( ApiMessageHandler(api, 1) )
    } else {
      channel.setMessageHandler(null)
    }
  }
  run {
    val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.bunny_video_player.BunnyVideoPlayerApi.setQuality", codec)
    if (api != null) {
      channel.setMessageHandler ( ApiMessageHandler(api, 2) )
    } else {
      channel.setMessageHandler(null)
    }
  }
  run {
    val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.bunny_video_player.BunnyVideoPlayerApi.enterPictureInPicture", codec)
    if (api != null) {
      channel.setMessageHandler ( ApiMessageHandler(api, 3) )
    } else {
      channel.setMessageHandler(null)
    }
  }
  run {
    val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.bunny_video_player.BunnyVideoPlayerApi.exitPictureInPicture", codec)
    if (api != null) {
      channel.setMessageHandler ( ApiMessageHandler(api, 4) )
    } else {
      channel.setMessageHandler(null)
    }
  }
  run {
    val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.bunny_video_player.BunnyVideoPlayerApi.download", codec)
    if (api != null) {
      channel.setMessageHandler ( ApiMessageHandler(api, 6) )
    } else {
      channel.setMessageHandler(null)
    }
  }
  run {
    val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.bunny_video_player.BunnyVideoPlayerApi.deleteDownload", codec)
    if (api != null) {
      channel.setMessageHandler ( ApiMessageHandler(api, 7) )
    } else {
      channel.setMessageHandler(null)
    }
  }
  run {
    val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.bunny_video_player.BunnyVideoPlayerApi.refreshSignedUrl", codec)
    if (api != null) {
      channel.setMessageHandler ( ApiMessageHandler(api, 8) )
    } else {
      channel.setMessageHandler(null)
    }
  }
  run {
    // dispose uses selector 9. Its channel is registered last, though the order does not matter
    // since the channels are independent.
    val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.bunny_video_player.BunnyVideoPlayerApi.dispose", codec)
    if (api != null) {
      channel.setMessageHandler ( ApiMessageHandler(api, 9) )
    } else {
      channel.setMessageHandler(null)
    }
  }
}

/*
 * Connects the two Pigeon channels of the wakelock API, toggle and isEnabled, to a
 * WakelockPlusPlugin, or detaches them when the plugin is null. Both channels share the lazily
 * created WakelockPlusMessageCodec. Each reply is a list holding the return value on success (null
 * for toggle), or what RegularPigeonError builds from the thrown exception.
 */
package unnamed

import dev.fluttercommunity.plus.wakelock.WakelockPlusPlugin
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Registers the Pigeon message channels of the wakelock API.
 */
object WakelockPlusApi {
    /** The codec used by WakelockPlusApi. */
    val codec: MessageCodec<Any?> by lazy {
        WakelockPlusMessageCodec()
    }
    /** Sets up `api` to handle messages through the `binaryMessenger`. */
    @JvmOverloads
    fun setUp(
        binaryMessenger: BinaryMessenger,
        api: WakelockPlusPlugin?,
        messageChannelSuffix: String = "",
    ) {
        // The suffix lets several instances use distinct channel names: suffix "a" turns ...toggle
        // into ...toggle.a, while an empty suffix adds nothing.
        val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
        run {
            val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.toggle$separatedMessageChannelSuffix", codec)
            if (api != null) {
                channel.setMessageHandler { message, reply ->
                    val args = message as List<Any?>
                    // By this point the codec has already decoded the first argument into a
                    // ToggleMessage.
                    val enableArg = args[0] as ToggleMessage
                    val wrapped: List<Any?> = try {
                        api.toggle(enableArg)
                        listOf(null)
                    } catch (exception: Throwable) {
                        RegularPigeonError(exception)
                    }
                    reply.reply(wrapped)
                }
            } else {
                // A null handler removes any handler from this channel name.
                channel.setMessageHandler(null)
            }
        }
        run {
            val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.isEnabled$separatedMessageChannelSuffix", codec)
            if (api != null) {
                channel.setMessageHandler { _, reply ->
                    val wrapped: List<Any?> = try {
                        listOf(api.isEnabled())
                    } catch (exception: Throwable) {
                        RegularPigeonError(exception)
                    }
                    reply.reply(wrapped)
                }
            } else {
                channel.setMessageHandler(null)
            }
        }
    }
}

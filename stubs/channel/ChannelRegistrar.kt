// Stand-in for Airship's channel registrar (an AAR, under a short package name): whether the config
// asks for a broadcast when the channel is created, and the listeners told of the new channel id.
package channel

import java.util.concurrent.CopyOnWriteArrayList

fun interface ChannelListener {
    fun onChannelCreated(channelId: String)
}

object ChannelMessages {
    const val broadcastFailed = "Failed to send channel create intent"
}

class ChannelConfig(val broadcastChannelCreation: Boolean)

fun interface ChannelConfigProvider {
    fun current(): ChannelConfig
}

class ChannelRegistrar(val configProvider: ChannelConfigProvider) {
    val listeners = CopyOnWriteArrayList<ChannelListener>()
}

/*
 * Gathers the chat's connection facts behind one object: a shared status-bar setting, the device's
 * network state and the socket channel id. Each read asks its source anew.
 */
package app.connectivity

/**
 * The chat's connection state as the chat screen's status bar (app.chat.feedback.ChatMessageViews)
 * reads it: the device's network and the chat socket's channel.
 */
object ConnectivityChecker {
    /** The status bar's setting. */
    class Config {
        /** Whether the status bar shows while the chat socket is not connected. */
        @JvmField
        @Volatile
        var showStatus = true
    }

    /**
     * One shared Config for all readers; showStatus is volatile, so a change is seen across
     * threads.
     */
    @JvmField
    val config = Config()

    /** Whether the device can reach the network now. */
    @JvmStatic
    fun isNetworkAvailable(): Boolean = app.network.ConnectivityChecker.isConnected()

    /** The id of the chat socket's connection in WebSocketConnector; null before it connects. */
    @JvmStatic
    fun getChannelId(): String? = network.ConnectivityChecker.channelId
}

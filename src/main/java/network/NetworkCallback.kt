/*
 * Each system callback becomes one NetworkEvent handed to the player's dispatcher: true for a
 * network that became available, false for one that was lost. No other network state is kept here.
 */
package network

import android.net.ConnectivityManager
import android.net.Network
import app.player2.NetworkEvent
import player.VideoPlayer

/** The player manager's connectivity listener: reports each change as a [NetworkEvent] on the main thread. */
class NetworkCallback(val player: VideoPlayer, val kind: Int) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        player.runOnMainThread { player.eventDispatcher(NetworkEvent(true)) }
    }

    override fun onLost(network: Network) {
        player.runOnMainThread { player.eventDispatcher(NetworkEvent(false)) }
    }
}

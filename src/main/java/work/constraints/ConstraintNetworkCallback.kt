/*
 * Turns network callback events into a yes or no constraint for one listener: a capability change
 * reports met and a loss reports unmet.
 */
package work.constraints

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import listeners.ConstraintListener

/**
 * Tells one listener whether the network it watches is there: capabilities reported mean it is
 * met, a lost network that it is not.
 */
class ConstraintNetworkCallback(private val listener: ConstraintListener) : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        // Can fire many times for one network, so the listener may hear true repeatedly.
        listener.onConstraintChanged(true)
    }

    override fun onLost(network: Network) {
        listener.onConstraintChanged(false)
    }
}

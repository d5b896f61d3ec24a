package work.constraints

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import listeners.ConstraintListener

/**
 * One network callback registered for all listeners that watch the default network: each change
 * is handed to every listener. The listeners, the callback in use and whether it is registered are
 * shared and changed under [lock].
 */
class SharedNetworkCallback : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        notifyAll(true)
    }

    override fun onLost(network: Network) {
        notifyAll(false)
    }

    private fun notifyAll(met: Boolean) {
        val listeners = synchronized(lock) { callbacks.keys.toList() }
        for (listener in listeners) {
            listener.onConstraintChanged(met)
        }
    }

    companion object {
        @JvmField
        val lock = Any()

        /** The listeners and the network request each one asked with. */
        @JvmField
        val callbacks = LinkedHashMap<ConstraintListener, Any?>()

        @JvmField
        var current: SharedNetworkCallback? = null

        @JvmField
        var registered = false
    }
}

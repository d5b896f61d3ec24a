/*
 * Shares one platform network callback among many constraint listeners. A capability change is
 * judged against each listener's own request. A lost network tells every listener its constraint
 * is unmet.
 */
package work.constraints

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import listeners.ConstraintListener

/**
 * One network callback registered for all listeners that watch the default network: each change
 * is handed to every listener. The listeners, the callback in use and whether it is registered are
 * shared and changed under [lock].
 */
class SharedNetworkCallback : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        // Copies the entries under lock and notifies outside it, so listeners run without holding
        // the lock and the map may change during delivery without disturbing this loop.
        val entries = synchronized(lock) { callbacks.entries.map { it.key to it.value } }
        for ((listener, request) in entries) {
            listener.onConstraintChanged(isSatisfied(request, networkCapabilities))
        }
    }

    private fun isSatisfied(request: Any?, capabilities: NetworkCapabilities): Boolean {
        // Only a NetworkRequest on API 30 or later is actually checked. A null or other request,
        // or an older platform, counts as satisfied.
        if (request is NetworkRequest && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return request.canBeSatisfiedBy(capabilities)
        }
        return true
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

/*
 * Turns the system's available and lost network callbacks into true and false for one listener.
 */
package app.work.network

import android.net.ConnectivityManager
import android.net.Network

/** Tells [onChange] whether a network is there, as the system reports it. */
class NetworkStateCallback(private val onChange: (Boolean) -> Unit) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) = onChange(true)

    /**
     * Each lost network reports false, whatever other networks are still up.
     */
    override fun onLost(network: Network) = onChange(false)
}

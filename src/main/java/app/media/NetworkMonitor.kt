/*
 * setNetworkType updates the value under the lock but calls the listeners only after releasing it,
 * so a listener can call getNetworkType without blocking. A repeated value returns early and
 * notifies nobody.
 */
package app.media

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

/**
 * Keeps the type of network the device is on (0 unknown, 1 offline, 2 Wi-Fi, 3 2G, 4 3G, 5 4G, 6
 * other cellular, 7 Ethernet, 8 other, 9 5G SA, 10 5G NSA) and tells its listeners when it changes.
 * [executor] runs the telephony callbacks it registers.
 */
class NetworkMonitor(val executor: Executor) {
    private val lock = Any()
    private var networkType = 0
    /**
     * Copy-on-write, so listeners may be added or removed while a notification is iterating.
     */
    val listeners = CopyOnWriteArrayList<(Int) -> Unit>()

    fun getNetworkType(): Int = synchronized(lock) { networkType }

    fun setNetworkType(type: Int) {
        synchronized(lock) {
            if (networkType == type) return
            networkType = type
        }
        listeners.forEach { it(type) }
    }
}

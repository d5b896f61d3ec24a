/*
 * Creates a single Wi-Fi lock on first use and acquires it on each call, under the object's
 * monitor.
 */
package app.camera.stream

import android.content.Context
import android.net.wifi.WifiManager

/** Holds a high-performance Wi-Fi lock for playback over the network; made on first [acquire]. */
class WifiLockManager(private val context: Context) {
    @Volatile
    var wifiLock: WifiManager.WifiLock? = null
        private set

    @Synchronized
    fun acquire() {
        // If no WifiManager comes back, the lock stays null, nothing is acquired and the next call
        // tries again. The lock is not reference counted, so repeated acquires hold it only once.
        val lock = wifiLock ?: (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?)
            ?.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "ExoPlayer:WifiLockManager")
            ?.also { it.setReferenceCounted(false); wifiLock = it }
        lock?.acquire()
    }
}

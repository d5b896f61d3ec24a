/*
 * Reports whether the active network is connected, using the init provider's application context.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import com.zoho.livechat.android.provider.MobilistenInitProvider

/** Whether the device can reach the network now. */
object ConnectivityChecker {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isConnected(): Boolean {
        // If that context does not exist yet, or there is no connectivity service, the answer is
        // false rather than an error.
        val context = MobilistenInitProvider.getApplicationContext() ?: return false
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        // When there is no active network, the device counts as disconnected.
        return manager.activeNetworkInfo?.isConnected == true
    }
}

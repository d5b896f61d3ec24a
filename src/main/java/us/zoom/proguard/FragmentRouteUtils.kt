/*
 * Sends the action string under key as a fragment result for requestKey. If no listener is
 * registered yet, the manager keeps only the latest result for that key.
 */
package us.zoom.proguard

import android.os.Bundle
import androidx.fragment.app.FragmentManager

/** Asks the container of a tablet's pane (listening for results under requestKey) to route: the action under the key. */
object FragmentRouteUtils {
    @JvmStatic
    fun sendRouteAction(key: String, action: String, fragmentManager: FragmentManager, requestKey: String) {
        fragmentManager.setFragmentResult(requestKey, Bundle().apply { putString(key, action) })
    }
}

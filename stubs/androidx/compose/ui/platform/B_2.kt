// Stand-in for androidx.compose.ui.platform.B_2, Compose UI's shrunk accessibility delegate of a
// compose view: h is the accessibility manager, m the enabled services last read, k and l its
// state and touch-exploration listeners (which keep the flags), n the view whose callbacks it
// posts and P the pending callback.
package androidx.compose.ui.platform

import android.accessibilityservice.AccessibilityServiceInfo
import android.view.View
import android.view.accessibility.AccessibilityManager

class B_2(@JvmField val n: View) {
    @JvmField
    val h: AccessibilityManager = n.context.getSystemService(AccessibilityManager::class.java)!!

    @JvmField
    var m: List<AccessibilityServiceInfo> = emptyList()

    var accessibilityEnabled = false
        private set

    var touchExplorationEnabled = false
        private set

    @JvmField
    val k = AccessibilityManager.AccessibilityStateChangeListener { accessibilityEnabled = it }

    @JvmField
    val l = AccessibilityManager.TouchExplorationStateChangeListener { touchExplorationEnabled = it }

    @JvmField
    val P = Runnable { m = h.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK) }
}

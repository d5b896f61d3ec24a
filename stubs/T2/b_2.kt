// Stand-in for T2.b_2 and T2.a_2, AndroidX core's accessibility-manager compat under shrunk names:
// a_2 is the compat touch-exploration listener; b_2 wraps one as the framework's listener, equal to
// any other wrapper of the same listener, so a new wrapper removes what an earlier one added.
package T2

import android.view.accessibility.AccessibilityManager

fun interface a_2 {
    fun onTouchExplorationStateChanged(enabled: Boolean)
}

class b_2(private val listener: a_2) : AccessibilityManager.TouchExplorationStateChangeListener {
    override fun onTouchExplorationStateChanged(enabled: Boolean) = listener.onTouchExplorationStateChanged(enabled)

    override fun equals(other: Any?): Boolean = other is b_2 && other.listener == listener

    override fun hashCode(): Int = listener.hashCode()
}

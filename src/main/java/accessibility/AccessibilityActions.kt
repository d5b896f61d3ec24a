package accessibility

import android.view.accessibility.AccessibilityNodeInfo

/** The accessibility actions rows announce under their own labels. */
object AccessibilityActions {
    /** A tap on the view. */
    @JvmField
    val click: AccessibilityNodeInfo.AccessibilityAction = AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK
}

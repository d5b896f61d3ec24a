/*
 * Wraps a launcher action in a Runnable that holds the view, the toggle button and the manager
 * until it runs. The kind is fixed at construction and selects the action; any unhandled kind
 * throws.
 */
package Fj

import app.launcher.LauncherManager
import app.launcher.LauncherViews
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB

/**
 * A launcher action under its shrunk name, chosen by [kind]: 4 (the tap of a launcher whose widget
 * shows neither conversations nor articles) opens or closes the launcher's toggle button and fits the
 * launcher's window to it. No code shows another kind.
 */
class e_2(
    private val launcherView: LauncherViews,
    private val binding: rd.b_2,
    private val fab: MobilistenToggleFAB,
    private val launcher: LauncherManager,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            4 -> {
                // The button's own click opens it, or closes it when open.
                fab.performClick()
                // The layout is refit after the click, so it is computed from the button's toggled
                // state.
                LauncherManager.updateLauncherLayout(launcherView)
            }
            else -> throw IllegalArgumentException("No launcher action of kind $kind")
        }
    }
}

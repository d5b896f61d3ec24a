/*
 * Follows the updates of a zoom feature split-install session and ends the session when it reaches
 * a final status. Every update is first reported through MainActivity.reportInstallState.
 * INSTALLED, FAILED and CANCELED each unregister this listener and clear the activity's session
 * fields, which InstallFailureListener and the cancel call in ZoomMethodHandler also reset. On
 * success the pending Flutter result is answered with "Installed", unless restartOnInstall is set,
 * in which case the activity saves its meeting and restarts instead.
 */
package app.zoom

import android.util.Log
import com.google.android.play.core.splitinstall.SplitInstallHelper
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import uk.elvivel.pathfinder.MainActivity

class InstallStateListener(
    val activity: MainActivity,
    val installManager: SplitInstallManager,
    val restartOnInstall: Boolean
) : SplitInstallStateUpdatedListener {

    override fun onStateUpdate(state: SplitInstallSessionState) {
        MainActivity.reportInstallState(activity, state, null, null, 6)

        when (state.status()) {
            SplitInstallSessionStatus.INSTALLED -> {
                installManager.unregisterListener(this)
                activity.installStateListener = null
                activity.installSessionId = 0
                activity.splitInstallManager = null
                activity.zoomFeatureInstalled = true

                // Refresh the split info so the newly installed zoom_feature
                // is usable in this same process.
                try {
                    val ctx = activity.applicationContext
                    SplitInstallHelper.updateAppInfo(ctx)
                } catch (t: Throwable) {
                    // A failed refresh is only logged, and the install is still treated as
                    // finished.
                    Log.w("TAGGGGG", "updateAppInfo failed: ${t.message}")
                }

                // In the restart branch this listener neither answers nor clears pendingResult.
                if (restartOnInstall) {
                    Log.d("TAGGGGG", "zoom_feature freshly installed; saving meeting and restarting process")
                    activity.saveMeetingAndRestart()
                } else {
                    val pending = activity.pendingResult
                    pending?.success("Installed")
                    activity.pendingResult = null
                }
            }

            SplitInstallSessionStatus.FAILED,
            SplitInstallSessionStatus.CANCELED -> {
                installManager.unregisterListener(this)
                activity.installStateListener = null
                activity.installSessionId = 0
                activity.splitInstallManager = null

                // FAILED and CANCELED share the same cleanup; only the error code string tells
                // them apart, and the numeric errorCode is passed as the error details.
                val code = if (state.status() == SplitInstallSessionStatus.CANCELED)
                    "ZOOM_FEATURE_INSTALL_CANCELED"
                else "ZOOM_FEATURE_INSTALL_FAILED"

                val pending = activity.pendingResult
                pending?.error(
                    code,
                    "Install failed: ${state.errorCode()}",
                    state.errorCode()
                )
                activity.pendingResult = null
            }

            // The listener is not unregistered here, so it stays attached and receives the status
            // that follows the user's answer to the dialog, which is opened with
            // installRequestCode.
            SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION -> {
                try {
                    installManager.startConfirmationDialogForResult(
                        state, activity, activity.installRequestCode
                    )
                } catch (e: Exception) {
                    // If the dialog cannot be shown, only a log entry is made and the pending
                    // result stays open.
                    Log.d("TAGGGGG", "Failed to show install confirmation: ${e.message}")
                }
            }

            else -> { }
        }
    }
}

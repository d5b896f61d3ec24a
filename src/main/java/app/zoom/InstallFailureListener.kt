/*
 * Handles a failed split-install request for the zoom feature. It detaches the state listener from
 * the install manager and clears the activity's install session fields. It then reports a "failed"
 * state and ends any pending Flutter result with an error that carries the install error code.
 */
package app.zoom

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.play.core.splitinstall.SplitInstallException
import com.google.android.play.core.splitinstall.SplitInstallManager
import uk.elvivel.pathfinder.MainActivity

class InstallFailureListener(
    val installManager: SplitInstallManager,
    val stateListener: InstallStateListener,
    val activity: MainActivity
) : OnFailureListener {

    override fun onFailure(e: Exception) {
        installManager.unregisterListener(stateListener)
        activity.installStateListener = null
        activity.installSessionId = 0
        activity.splitInstallManager = null

        // Exceptions other than SplitInstallException carry no install error code, so -1 is
        // reported for them.
        val errorCode = (e as? SplitInstallException)?.errorCode ?: -1
        MainActivity.reportInstallState(activity, null, "failed", errorCode, 1)

        val pending = activity.pendingResult
        if (pending != null) {
            pending.error(
                "ZOOM_FEATURE_INSTALL_FAILED",
                "Install failed: ${e.message}",
                errorCode
            )
        }
        // Cleared so that later listeners find no result to answer, since a Flutter result may be
        // answered only once.
        activity.pendingResult = null
    }
}

/*
 * Acts as an application-wide lifecycle callback that tracks the last resumed activity and whether
 * one is paused, and starts view model work for registered listeners. When a different activity
 * resumes, listeners whose view model is not loading and already has Ready experiences get a
 * LoadAction. A resume after onActivityCreated has flagged a recreation sends every listener's
 * view model a RefreshAction and clears the flag.
 */
package seldevel.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import coroutines.CoroutineLauncher
import state.Loading
import ui.Listener
import ui.LoadAction
import ui.Ready
import ui.RefreshAction
import java.lang.ref.WeakReference
import java.util.HashSet

object ActivityTracker : Application.ActivityLifecycleCallbacks {
    @JvmField
    var activityReference: WeakReference<Activity>? = null
    @JvmField
    var recreated = false
    @JvmField
    var paused = false
    @JvmField
    val listeners = HashSet<Listener>()

    @JvmStatic
    val currentActivity: Activity?
        get() = activityReference?.get()

    override fun onActivityPaused(activity: Activity) {
        paused = true
    }

    override fun onActivityResumed(activity: Activity) {
        paused = false

        // Resuming the same activity again skips the load.
        if (currentActivity != activity) {
            activityReference = WeakReference(activity)
            listeners.forEach { listener ->
                listener.activity.viewModel?.let { viewModel ->
                    if (viewModel.stateMachine.state !is Loading && viewModel.experiences.value is Ready) {
                        CoroutineLauncher.launch(viewModel.scope, null, null, LoadAction(viewModel, null), 3)
                    }
                }
            }
        }

        if (recreated) {
            listeners.forEach { listener ->
                listener.activity.viewModel?.let { viewModel ->
                    CoroutineLauncher.launch(viewModel.scope, null, null, RefreshAction(viewModel, null), 3)
                }
            }
            // Cleared after one refresh so later resumes without a new recreation do not refresh
            // again.
            recreated = false
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // a saved state bundle means the activity is being recreated
        if (savedInstanceState != null) {
            recreated = true
        }
    }
}

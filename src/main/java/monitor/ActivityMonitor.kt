/*
 * Registers itself as the lifecycle callback at construction and keeps the set of resumed
 * activities. After each change it publishes whether that set is non-empty.
 */
package monitor

import android.app.Activity
import android.app.Application
import android.os.Bundle
import flow.ReadOnlyState
import kotlinx.coroutines.flow.MutableStateFlow

/** Watches the app's activities: [readyState] is true while at least one is resumed. */
class ActivityMonitor(application: Application) : Application.ActivityLifecycleCallbacks {
    /**
     * A set, so resuming the same activity twice still counts it once.
     */
    private val resumed = HashSet<Activity>()
    private val ready = MutableStateFlow<Any?>(false)

    @JvmField
    val readyState: ReadOnlyState = ready

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
        resumed.add(activity)
        ready.value = true
    }

    override fun onActivityPaused(activity: Activity) {
        resumed.remove(activity)
        // With A and B resumed, pausing A leaves the value true; pausing B as well gives false.
        ready.value = resumed.isNotEmpty()
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Removing an activity that is not in the set changes nothing, so a destroy that follows a
        // pause is harmless.
        resumed.remove(activity)
        ready.value = resumed.isNotEmpty()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}

/*
 * Three lifecycle callbacks, each handed the activity that resumed, paused or stopped.
 */
package app.lifecycle

import android.app.Activity

/** The activity events an ActivityFilter lets through to one listener. */
interface ConfigChangeRunnable {
    fun onActivityResumed(activity: Activity)

    fun onActivityPaused(activity: Activity)

    fun onActivityStopped(activity: Activity)
}

/*
 * Declares the lifecycle events the performance monitor passes to its modules. Each has an empty
 * default body, so an implementation overrides only the events it needs and ignores the rest.
 */
package us.zoom.proguard

import android.app.Activity
import android.os.Bundle

/**
 * What the performance monitor tells its modules about activities: each lifecycle event, with
 * firstCall true the first time the event is seen for that activity instance, and the app's
 * moves between foreground and background. A module overrides only the events it follows.
 */
interface ActivityLifecycleCallback {
    fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?, firstCall: Boolean) {}

    fun onActivityStarted(activity: Activity, firstCall: Boolean) {}

    fun onActivityResumed(activity: Activity, firstCall: Boolean) {}

    fun onActivityPaused(activity: Activity, firstCall: Boolean) {}

    fun onActivityStopped(activity: Activity, firstCall: Boolean) {}

    /**
     * Unlike the other lifecycle events, destroy carries no firstCall flag.
     */
    fun onActivityDestroyed(activity: Activity) {}

    /**
     * hasFocus is true when the activity's window gains focus and false when it loses it.
     */
    fun onActivityFocusChanged(activity: Activity, hasFocus: Boolean) {}

    /** The first activity was started while none was. */
    fun onAppForeground(activity: Activity) {}

    /** The last started activity was stopped. */
    fun onAppBackground() {}
}

/** The lifecycle callback type under its short name. */
typealias y91 = ActivityLifecycleCallback

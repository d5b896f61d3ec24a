/*
 * Registered as the application's activity lifecycle callback between start and stop, this monitor
 * relays each lifecycle event to a snapshot of the registered y91 callbacks and flags whether that
 * event is the first of its kind for the activity. Foreground and background changes come from a
 * weak set of started activities: a start into an empty set fires onAppForeground, and the stop
 * that empties it fires onAppBackground. Reported-event flags are keyed by activity hash code and
 * dropped on destroy. Focus changes come from a listener added on an activity's first resume.
 */
package us.zoom.apm

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.WeakHashMap

import us.zoom.core.helper.ZMLog
import us.zoom.proguard.y91
import us.zoom.proguard.zx_2

object ZMActivityLifecycleMonitor : zx_2, Application.ActivityLifecycleCallbacks {

    private const val TAG = "ZMApmLifecycleMonitor"

    /**
     * The WeakHashMaps serve as weak sets, so this one placeholder is stored for every key and
     * only the keys matter.
     */
    private val presentValue: Any = Any()

    /**
     * Starts true, so the first start after launch counts as a foreground change, and is set back
     * to true when a stop empties startedActivities.
     */
    private var inBackground: Boolean = true

    // Activities that are currently started
    private val startedActivities: WeakHashMap<Activity, Any> = WeakHashMap<Activity, Any>()

    // Lifecycle events already reported, keyed by the activity's hash code
    private val reportedEvents: MutableMap<Int, MutableMap<Lifecycle.Event, Boolean>> = LinkedHashMap()

    // Activities whose window focus is followed
    private val focusFollowed: WeakHashMap<Activity, Any> = WeakHashMap<Activity, Any>()

    /**
     * Guarded by this object's monitor through the synchronized methods and the block in
     * forEachCallback.
     */
    private val callbacks: ArrayList<y91> = ArrayList()

    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    fun onAnyStarted() {
    }

    fun onAllStopped() {
    }

    /**
     * For example, the first ON_RESUME of an activity gives firstCall true and a later resume of
     * the same one gives false, until onActivityDestroyed clears its entry; the callbacks run in
     * both cases.
     */
    private fun onLifecycleEvent(activity: Activity, event: Lifecycle.Event, action: (y91, firstCall: Boolean) -> Unit) {
        val signature = activity.hashCode()
        if (!reportedEvents.containsKey(signature)) {
            reportedEvents[signature] = HashMap<Lifecycle.Event, Boolean>()
        }
        val first = reportedEvents[signature] ?: return
        val firstCall = first[event] != true

        if (firstCall) {
            first[event] = true
        }

        forEachCallback { action(it, firstCall) }
    }

    override fun start(app: Application) {
        app.registerActivityLifecycleCallbacks(this)
    }

    override fun stop(app: Application) {
        // Only stops further events; the started set, flags and callbacks are kept.
        app.unregisterActivityLifecycleCallbacks(this)
    }

    @Synchronized
    fun removeCallback(callback: y91) {
        callbacks.remove(callback)
    }

    private fun log(message: String) {
        ZMLog.i(TAG, message)
    }

    // Returns true when no started activity is left
    private fun removeActivity(map: WeakHashMap<Activity, Any>, activity: Activity): Boolean {
        // Removing an activity that is not in the map leaves it unchanged, so the result just
        // reports the current emptiness.
        map.remove(activity)
        return map.isEmpty()
    }

    private fun forEachCallback(block: (y91) -> Unit) {
        // Copying under the lock and calling outside it lets a callback add or remove callbacks
        // during dispatch without changing the list being iterated.
        val list = ArrayList<y91>()
        synchronized(this) {
            list.addAll(callbacks)
        }
        for (item in list) {
            block(item)
        }
    }

    @Synchronized
    fun addCallback(callback: y91) {
        // Duplicates are ignored so each callback gets each event once.
        if (callbacks.contains(callback)) {
            return
        }
        callbacks.add(callback)
    }

    // Returns true when no activity was started before this one
    private fun addActivity(map: WeakHashMap<Activity, Any>, activity: Activity): Boolean {
        // Emptiness is read before the insert, so starting into an empty set returns true.
        val isEmpty = map.isEmpty()
        map[activity] = presentValue
        return isEmpty
    }

    fun onReset() {
    }

    override fun getName(): String {
        return "LifecycleMonitor"
    }

    override fun getVersion(): Int {
        return 1
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        onLifecycleEvent(activity, Lifecycle.Event.ON_CREATE) { callback, firstCall ->
            callback.onActivityCreated(activity, savedInstanceState, firstCall)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // After destroy, the next events for this hash code count as first calls again; the
        // removal from startedActivities here does not fire onAppBackground.
        reportedEvents.remove(activity.hashCode())
        startedActivities.remove(activity)
        forEachCallback { it.onActivityDestroyed(activity) }
    }

    override fun onActivityPaused(activity: Activity) {
        onLifecycleEvent(activity, Lifecycle.Event.ON_PAUSE) { callback, firstCall ->
            callback.onActivityPaused(activity, firstCall)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // The window's focus is told to the callbacks too (onActivityFocusChanged), once followed.
        val decor = activity.window?.decorView
        // put returns null only when the activity is not yet followed, so one focus listener is
        // added per activity.
        if (decor != null && focusFollowed.put(activity, presentValue) == null) {
            decor.viewTreeObserver.addOnWindowFocusChangeListener { hasFocus ->
                forEachCallback { it.onActivityFocusChanged(activity, hasFocus) }
            }
        }
        onLifecycleEvent(activity, Lifecycle.Event.ON_RESUME) { callback, firstCall ->
            callback.onActivityResumed(activity, firstCall)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        // True when the set was empty before this start or the app was marked in background.
        val isBackground = addActivity(startedActivities, activity) || inBackground
        if (isBackground) {
            inBackground = false
        }
        onLifecycleEvent(activity, Lifecycle.Event.ON_START) { callback, firstCall ->
            callback.onActivityStarted(activity, firstCall)
            log("onActivityStarted: $activity to $callback isEmpty:$isBackground")
            if (isBackground) {
                callback.onAppForeground(activity)
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // For example, if A starts B and A stops after B has started, the set still holds B, so no
        // background event fires.
        val isEmpty = removeActivity(startedActivities, activity)
        if (isEmpty) {
            inBackground = true
        }
        onLifecycleEvent(activity, Lifecycle.Event.ON_STOP) { callback, firstCall ->
            callback.onActivityStopped(activity, firstCall)
            if (isEmpty) {
                callback.onAppBackground()
            }
        }
    }
}

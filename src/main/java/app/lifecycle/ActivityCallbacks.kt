/*
 * Lifecycle callbacks that work in one of two modes chosen by the constructor. In kind 0, the
 * object wraps a filter and a ConfigChangeRunnable: resume, pause and stop are forwarded only when
 * the filter's apply returns true, and the other events just call apply. In kind 1, the object
 * belongs to a ViewProvider. It updates the provider's started count, visible state and
 * resumed-activity list, then fans each event out to a list of registered listeners.
 */
package app.lifecycle

import android.app.Activity
import android.os.Bundle

import app.preferences2.ActivityFilter

public class ActivityCallbacks : ActivityLifecycleListener {
  /**
   * 0 for filter mode, 1 for ViewProvider mode; every callback casts delegate and listeners
   * according to this value.
   */
  val kind: Int

  /**
   * An ActivityFilter in kind 0, a ViewProvider in kind 1.
   */
  val delegate: Any

  /**
   * A ConfigChangeRunnable in kind 0; in kind 1, the ArrayList that ViewProvider locks while
   * adding or removing listeners.
   */
  val listeners: Any

  /**
   * Listeners are iterated over a copy, so a listener may register or unregister during dispatch
   * without breaking the loop.
   */
  public override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    when (kind) {
      0 -> (delegate as ActivityFilter).apply(activity)
      else -> for (listener in ArrayList(listeners as ArrayList<ActivityLifecycleListener>)) listener.onActivityCreated(activity, savedInstanceState)
    }
  }

  public override fun onActivityStarted(activity: Activity) {
    when (kind) {
      0 -> (delegate as ActivityFilter).apply(activity)
      else -> {
        var provider = delegate as ViewProvider
        // Cancels the task that onActivityStopped posts when the last activity stops, so a stop
        // quickly followed by a start never runs it.
        provider.handler.removeCallbacks(provider.delayedTask)
        provider.resumedCount = provider.resumedCount + 1
        // While hasStarted is false, the first start sets it, marks visible true and reports
        // onDurationEnd to the ticker with the current time; later starts only raise the count.
        if (!provider.hasStarted) {
          provider.hasStarted = true
          provider.visible.update(null, true)
          provider.ticker.onDurationEnd(System.currentTimeMillis())
        }
        dispatchStarted(activity)
      }
    }
  }

  public override fun onActivityResumed(activity: Activity) {
    when (kind) {
      0 -> run {
        // In filter mode the runnable hears the event only when apply returns true for this
        // activity.
        if ((delegate as ActivityFilter).apply(activity)) (listeners as ConfigChangeRunnable).onActivityResumed(activity)
      }
      else -> {
        (delegate as ViewProvider).activities.add(activity)
        dispatchResumed(activity)
      }
    }
  }

  public override fun onActivityPaused(activity: Activity) {
    when (kind) {
      0 -> run {
        if ((delegate as ActivityFilter).apply(activity)) (listeners as ConfigChangeRunnable).onActivityPaused(activity)
      }
      else -> {
        (delegate as ViewProvider).activities.remove(activity)
        dispatchPaused(activity)
      }
    }
  }

  public override fun onActivityStopped(activity: Activity) {
    when (kind) {
      0 -> run {
        if ((delegate as ActivityFilter).apply(activity)) (listeners as ConfigChangeRunnable).onActivityStopped(activity)
      }
      else -> {
        var provider = delegate as ViewProvider
        // The guard keeps the count from going below zero if stops outnumber starts.
        if (provider.resumedCount > 0) {
          provider.resumedCount = provider.resumedCount - 1
        }
        // When the last started activity stops, record a time 200 ms ahead and post delayedTask
        // for then; for example, a stop at 1000 stores 1200.
        if (provider.resumedCount == 0 && provider.hasStarted) {
          provider.lastStopTime = System.currentTimeMillis() + 200L
          provider.handler.postDelayed(provider.delayedTask, 200L)
        }
        dispatchStopped(activity)
      }
    }
  }

  public override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {
    when (kind) {
      0 -> (delegate as ActivityFilter).apply(activity)
      else -> for (listener in ArrayList(listeners as ArrayList<ActivityLifecycleListener>)) listener.onActivitySaveInstanceState(activity, outState)
    }
  }

  public override fun onActivityDestroyed(activity: Activity) {
    when (kind) {
      0 -> (delegate as ActivityFilter).apply(activity)
      else -> for (listener in ArrayList(listeners as ArrayList<ActivityLifecycleListener>)) listener.onActivityDestroyed(activity)
    }
  }

  fun dispatchStarted(activity: Activity) {
    for (listener in ArrayList(listeners as ArrayList<ActivityLifecycleListener>)) listener.onActivityStarted(activity)
  }

  fun dispatchResumed(activity: Activity) {
    for (listener in ArrayList(listeners as ArrayList<ActivityLifecycleListener>)) listener.onActivityResumed(activity)
  }

  fun dispatchPaused(activity: Activity) {
    for (listener in ArrayList(listeners as ArrayList<ActivityLifecycleListener>)) listener.onActivityPaused(activity)
  }

  fun dispatchStopped(activity: Activity) {
    for (listener in ArrayList(listeners as ArrayList<ActivityLifecycleListener>)) listener.onActivityStopped(activity)
  }

  /**
   * Filter mode; the runnable is kept in listeners.
   */
  public constructor(callbacks: ConfigChangeRunnable, filter: ActivityFilter) {
    kind = 0
    delegate = filter
    listeners = callbacks
  }

  /**
   * Provider mode with an empty listener list that the provider fills.
   */
  public constructor(provider: ViewProvider) {
    kind = 1
    delegate = provider
    listeners = ArrayList<ActivityLifecycleListener>()
  }
}

/*
 * Tracks which activities are started and resumed, and exposes a visible state and a read-only
 * flow of it. Its kind-1 ActivityCallbacks updates the counters, the visible flag and the
 * activities list, and forwards each event to listeners registered here. Its ticker fans duration
 * events out to tick listeners. Both listener lists are guarded by synchronizing on the list
 * itself, while dispatch iterates over copies.
 */
package app.lifecycle

import app.preferences2.ActivityFilter
import app.flow.EditMessageState
import app.flow.ReadOnlyStateFlow
import app.flow.stateOf
import app.tasks.DispatchRunnable

import android.app.Activity
import android.os.Handler
import android.os.Looper

import java.util.ArrayList

public class ViewProvider {
  /**
   * Started activities not yet stopped; it is raised on start and lowered on stop, but never below
   * zero.
   */
  var resumedCount: Int = 0

  /**
   * Set when the last activity stops, to that moment plus 200 ms, the time delayedTask is due.
   */
  var lastStopTime: Long = 0L

  var hasStarted: Boolean = false

  /**
   * Becomes true on the first start, through the update call in ActivityCallbacks.
   */
  val visible: EditMessageState = stateOf(false)

  val visibleFlow: ReadOnlyStateFlow = ReadOnlyStateFlow(visible)

  val handler: Handler = Handler(Looper.getMainLooper())

  /**
   * Posted to the main-thread handler 200 ms after the last stop, and removed when an activity
   * starts.
   */
  val delayedTask: DispatchRunnable = DispatchRunnable(this, 7)

  /**
   * Activities between resume and pause, in resume order.
   */
  val activities: ArrayList<Activity> = ArrayList<Activity>()

  val ticker: TimeCallbacks = TimeCallbacks()

  /**
   * Built with this provider, so it runs in kind 1.
   */
  val callbacks: ActivityCallbacks = ActivityCallbacks(this)

  public fun registerListener(listener: ActivityLifecycleListener) {
    var callbacks = this.callbacks
    synchronized(callbacks.listeners) { (callbacks.listeners as ArrayList<ActivityLifecycleListener>).add(listener) }
  }

  public fun unregisterListener(listener: ActivityLifecycleListener) {
    var callbacks = this.callbacks
    synchronized(callbacks.listeners) { (callbacks.listeners as ArrayList<ActivityLifecycleListener>).remove(listener) }
  }

  public fun addTickListener(listener: DurationListener) {
    var ticker = this.ticker
    synchronized(ticker.target) { (ticker.target as ArrayList<DurationListener>).add(listener) }
  }

  /**
   * Returns a new list that callers may change freely; a null filter keeps every activity.
   */
  public fun getActivities(q: ActivityFilter?): ArrayList<Activity> {
    val list = ArrayList<Activity>()
    val it: Iterator<Activity> = activities.iterator()
    while (it.hasNext()) {
      var next: Activity = it.next()
      if (q == null || q.apply(next)) {
        list.add(next)
      }
    }
    return list
  }

  companion object {
    @JvmField
    var instance: ViewProvider? = null

    /** Composes a navigator's back stack: one node for each entry, bottom first. */
    @JvmStatic
    fun renderNavigation(navigator: androidx.navigation.compose.l_2, composer: androidx.compose.runtime.Composer, changed: Int) {
      val c = (composer as runtime.RuntimeComposer).startRestartGroup(294508051)
      for (entry in navigator.state.entries) {
        dispatch.MainExecutor.renderState(entry, null, null, c, 0, 3)
      }
      // On recomposition, the scope calls this again with the same navigator and passes changed
      // with its lowest bit set through ChangedFlags.update.
      c.endRestartGroup()?.updateScope = { next, _ -> renderNavigation(navigator, next as androidx.compose.runtime.Composer, runtime.ChangedFlags.update(changed or 1)) }
    }

    /** Composes the debugger's screen: one node for each event it handled, oldest first. */
    @JvmStatic
    fun renderDebugger(viewModel: com.seldevel.debugger.DebuggerViewModel, composer: androidx.compose.runtime.Composer, changed: Int) {
      val c = (composer as runtime.RuntimeComposer).startRestartGroup(-1264137421)
      for (event in viewModel.handledEvents) {
        dispatch.MainExecutor.renderState(event, null, null, c, 0, 3)
      }
      // Restarts the same way as renderNavigation, with the same view model.
      c.endRestartGroup()?.updateScope = { next, _ -> renderDebugger(viewModel, next as androidx.compose.runtime.Composer, runtime.ChangedFlags.update(changed or 1)) }
    }
  }

  /** Whether the app's activities are shown now. */
  val enabled: Boolean
    get() = visible.value == true
}

/*
 * Implements DurationListener in three modes chosen by kind. Kind 0 fans events out to a list of
 * listeners, kind 1 updates a TimerState's flags with compare-and-set, and any other kind drives a
 * PushManager. The no-argument constructor makes the fan-out mode with an empty list.
 */
package app.lifecycle

import app.preferences2.Feature
import app.flow.EditMessageState
import app.model.LogMessage
import app.push.PushEvent
import app.push.PushManager
import app.timer.TimerState
import app.timing.NetworkUtils

import com.urbanairship.UALog

import java.util.ArrayList
import java.util.concurrent.TimeUnit

public class TimeCallbacks(target: Any, val kind: Int) : DurationListener {
  val target: Any = target

  public override fun onDurationStart(timestamp: Long) {
    when (kind) {
      // Copies the list so listeners may change it while the loop runs.
      0 -> for (listener in ArrayList(target as ArrayList<DurationListener>)) listener.onDurationStart(timestamp)
      1 -> {
        var timer = target as TimerState
        var foreground = timer.foreground as EditMessageState
        // Retries compareAndSet until it succeeds, so foreground ends false even if another thread
        // changes it in between.
        while (true) {
          var current = foreground.value
          if ((foreground).compareAndSet(current, false)) break
        }
        timer.notifyStarted()
      }
      else -> {
        // Adds an event stamped with the start time, then clears the current screen, pending id
        // and metadata.
        val manager = target as PushManager
        manager.setCurrentScreen(null)
        manager.addEvent(PushEvent(timestamp, 0))
        UALog.d(null as Throwable?, LogMessage(null, 22))
        manager.pendingId = null
        UALog.d(null as Throwable?, LogMessage(null, 21))
        manager.pendingMetadata = null
        // Schedules an immediate upload only when the uploads feature is enabled.
        if (manager.featureGate.isEnabled(Feature.UPLOADS)) {
          manager.uploader.schedule(0L, TimeUnit.MILLISECONDS)
        }
      }
    }
  }

  public override fun onDurationEnd(timestamp: Long) {
    when (kind) {
      0 -> for (listener in ArrayList(target as ArrayList<DurationListener>)) listener.onDurationEnd(timestamp)
      1 -> {
        var timer = target as TimerState
        var startTime = timer.startTime as EditMessageState
        var foreground = timer.foreground as EditMessageState
        while (true) {
          var current = foreground.value
          if ((foreground).compareAndSet(current, true)) break
        }
        // The start time is stored once: only while active is true and no start time is held yet.
        if (((timer.active as EditMessageState).value as Boolean) && startTime.value == null) {
          while (true) {
            var current = startTime.value
            // The timer's clock supplies the system time.
            val clock = timer.clock as NetworkUtils
            if ((startTime).compareAndSet(current, System.currentTimeMillis())) break
          }
        }
      }
      else -> (target as PushManager).refresh(timestamp)
    }
  }

  public constructor() : this(ArrayList<DurationListener>(), 0)
}

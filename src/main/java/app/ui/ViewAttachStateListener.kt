/*
 * Reacts to a view being attached to or detached from its window, with the target object and the
 * integer kind choosing which of several unrelated behaviours runs. Most kinds pair the two
 * callbacks: they register callbacks, listeners or a lifecycle observer on attach and remove them
 * on detach, so the target's state follows the view's window. Kind 2 removes this listener on
 * attach, and kinds 7, 8 and any kind outside 0 to 8 remove it on detach, so each acts once. Kinds
 * outside 0 to 5 do nothing on attach, and kind 2 does nothing on detach.
 */
package app.ui

import Uj.F0_2
import Uj.F_2
import android.util.Log
import android.view.View
import androidx.core.view.b0_2
import androidx.lifecycle.f0_2
import app.thumbnail.ImageDataSource
import app.ui.listeners.AttachStateTracker
import events.ViewAttachedEvent
import app.player.BunnyVideoController
import reporting.ReportSink
import app.pex.D_2
import app.pex.f_2
import tasks.DeferredTask

/**
 * target must be of the type that each kind casts it to; a mismatch throws ClassCastException when
 * the callback runs, not at construction.
 */
class ViewAttachStateListener(
    val target : Any,
    val kind : Int
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        when (kind) {
            0 -> {
                var self = target as ConfigChangeRunnable
                view.context.apply {
                    // The isRegistered flag keeps repeated attaches from registering the same
                    // callbacks twice. Registration goes to the application context, and detach
                    // unregisters from that same context.
                    if (!self.isRegistered) {
                        applicationContext.registerComponentCallbacks(
                            self.callbacks
                        )
                        self.isRegistered = true
                    }
                }
            }
            1 -> {
                var self = target as AttachStateTracker
                var holder = self.sourceHolder
                var config = self.config
                var source = holder.value as ImageDataSource
                // The attach event is reported only when reporting is enabled, and only then must
                // source.target be a ReportSink; the attached state is updated either way.
                if (config.isReportingEnabled) (source.target as ReportSink).report(ViewAttachedEvent(), null)
                var state = self.attachedState
                state.l(null, true)
            }
            2 -> {
                // Because the listener is removed before the task runs, the task runs on the first
                // attach only, even if the view is attached again later.
                view.removeOnAttachStateChangeListener(this)
                (target as DeferredTask).run()
            }
            3 -> {
                Log.d("BunnyVideoPlayer", "onViewAttachedToWindow")
                var self = target as BunnyVideoController
                // Detach cancels the job, so each attach creates a fresh job and builds a new
                // scope from Zj.l_2.a plus that job.
                self.job = F_2.f()
                self.scope = F_2.c(Zj.l_2.a + self.job!!)

                // An action queued while detached runs here once and is then cleared; if it
                // throws, pendingAction stays set.
                if (self.pendingAction != null) {
                    Log.d("BunnyVideoPlayer", "there is pending job, executing...")
                    self.pendingAction?.invoke()
                    self.pendingAction = null
                }

                // If f0_2.h returns null for the controller, no observer is added; detach removes
                // the same observer.
                f0_2.h(self)?.lifecycle?.a(self.lifecycleObserver)
            }
            4 -> {
                var self = target as W9.l_2
                var accessibilityManager = self.a0
                var listener = self.b0
                val canAdd : Boolean = (listener != null && accessibilityManager != null)
                // The listener is added only when both the manager and the listener exist and the
                // view reports itself attached.
                if (canAdd && self.isAttachedToWindow) {
                    accessibilityManager?.addTouchExplorationStateChangeListener(T2.b_2(listener))
                }
            }
            5 -> {
                val self = target as androidx.compose.ui.platform.B_2
                val h = self.h
                // m is refreshed with the enabled-service list before both listeners are added, so
                // it reflects the state at attach time.
                self.m = h.getEnabledAccessibilityServiceList(-1)
                h.addAccessibilityStateChangeListener(self.k)
                h.addTouchExplorationStateChangeListener(self.l)
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        when (kind) {
            0 -> {
                var self = target as ConfigChangeRunnable
                view.context.apply {
                    // Unregisters only if attach registered, so a detach without a matching attach
                    // does nothing.
                    if (self.isRegistered) {
                        applicationContext.unregisterComponentCallbacks(
                            self.callbacks
                        )
                        self.isRegistered = false
                    }
                }
            }
            1 -> {
                var self = target as AttachStateTracker
                var holder = self.sourceHolder
                var reportingEnabled = self.config.isReportingEnabled
                var source = holder.value
                var state = self.attachedState
                // Detach only clears the attached state and reports no event.
                state.l(null, false)
            }
            2 -> { }
            3 -> {
                Log.d("BunnyVideoPlayer", "onViewDetachedFromWindow")
                var self = target as BunnyVideoController
                // Teardown order: the player is released and pending work is cleared before the
                // job is cancelled and the lifecycle observer removed.
                self.releasePlayer()
                self.clearPendingWork()
                self.job?.cancel(null)
                f0_2.h(self)?.lifecycle?.c(self.lifecycleObserver)
            }
            4 -> {
                var self = target as W9.l_2
                var listener = self.b0
                if (listener != null) {
                    self.a0?.removeTouchExplorationStateChangeListener(T2.b_2(listener))
                }
            }
            5 -> {
                val self = target as androidx.compose.ui.platform.B_2
                // The pending callback P is removed from n first, so it does not run after detach.
                self.n.removeCallbacks(self.P)
                val h = self.h
                h.removeAccessibilityStateChangeListener(self.k)
                h.removeTouchExplorationStateChangeListener(self.l)
            }
            6 -> {
                val self = target as androidx.compose.ui.platform.a_2
                var found = false
                val iterator = Qj.r_2.g(self.parent, b0_2.p).iterator()
                // Keep the composition while any ancestor view is tagged as a pooling container
                while (true) {
                    if (iterator.hasNext()) {
                        // Items that are not views are skipped and do not end the search.
                        val parent = iterator.next() as? View ?: continue
                        val b = parent.getTag(R.id.is_pooling_container_tag) as? Boolean
                        if (b == true) {
                            found = true
                            break
                        }
                    } else break
                }

                // The composition is disposed of only when no ancestor has the tag set to true.
                if (!found) {
                    self.disposeComposition()
                }
            }
            7 -> {
                // One-shot: the listener removes itself before the F0_2 target is cancelled.
                view.removeOnAttachStateChangeListener(this)
                (target as F0_2).cancel(null)
            }
            8 -> {
                val self = target as f_2
                self.b0?.apply {
                    // A ViewTreeObserver that is no longer alive throws when used, so the view's
                    // current observer replaces it before layout listener M is removed. Nothing is
                    // removed when b0 is null.
                    if (!self.b0!!.isAlive) {
                        self.b0 = view.viewTreeObserver
                    }

                    self.b0!!.removeGlobalOnLayoutListener(self.M)
                }
                // The listener removes itself even when b0 was null, so kind 8 runs once.
                view.removeOnAttachStateChangeListener(this)
            }

            else -> {
                val self = target as D_2
                // Works like kind 8 but on S. Every kind not matched above ends up here, so target
                // must then be a D_2.
                self.S?.apply {
                    if (!self.S!!.isAlive) {
                        self.S = view.viewTreeObserver
                    }

                    self.S!!.removeGlobalOnLayoutListener(self.M)
                }

                view.removeOnAttachStateChangeListener(this)
            }
        }
    }

}

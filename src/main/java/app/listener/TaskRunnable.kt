/*
 * Runs one of many unrelated jobs, chosen by kind, against a single target. Each job casts target
 * to the type it expects, so a kind paired with the wrong target fails with ClassCastException at
 * that cast. run sends kinds 0 to 28 to private methods, and any other value treats target as a
 * ViewPager. Several jobs post this same instance with postOnAnimation, so it runs once per frame
 * until its stop condition holds. drainQueue and queryInvalidatedTables are the public helpers
 * behind the sequential-executor and invalidation-tracker jobs.
 */
package app.listener

import android.database.sqlite.SQLiteException
import android.graphics.Rect
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.widget.e_2
import androidx.room.InvalidationTracker
import androidx.viewpager.widget.ViewPager
import billing.BillingRequest
import billing.TableProto
import com.google.android.gms.internal.play_billing.zzie
import com.google.android.material.textfield.TextInputLayout
import com.google.common.util.concurrent.ListenableFuture
import app.compose.MultiSourceAdapter
import connection.BufferedSocketSink
import transport.ClientTransport
import events.EventSource
import executor.CancelableTask
import executor.TaskQueueExecutor
import future.ResultHolder
import player.PlayerHolder
import player.PlayerState
import preferences.PreferenceToggle
import query.SimpleQuery
import rpc.Status as CallStatus
import rpc.MessageDeframer
import tasks.DeferredAction
import touch.DragHelper
import touch.ItemAnimation
import transport.AdaptiveLimit
import transport.AddressChangeTask
import transport.ChannelController
import transport.ChannelEndpoint
import transport.ChannelShutdownTask
import transport.ChannelTimerTask
import transport.DeliveryTask
import transport.EndpointShutdownTask
import transport.InboundHandler
import transport.ReadyForwarder
import transport.ReadySignal
import transport.ResourceHolder
import transport.RetryScheduler
import transport.ServerStream
import transport.StatusTask
import transport.StreamListener
import worker.QueueWorker
import app.core.WorkItem
import java.io.IOException
import java.util.logging.Level

class TaskRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {

    override fun run() {
        // kind is fixed at construction, so one instance always performs the same job however many
        // times it is posted or run.
        when (kind) {
            0 -> runResponderTask()
            1 -> scheduleSlop()
            2 -> animationCallback()
            3 -> updateUI()
            4 -> parseJson()
            5 -> onThemeChange()
            6 -> performClick()
            7 -> countDown()
            8 -> runSequential()
            9 -> notifyReady()
            10 -> forwardReady()
            11 -> closeTransportOnAddressChange()
            12 -> incrementAtomic()
            13 -> runWriteBuffering()
            14 -> runSerializing()
            15 -> runActivityResultCallbacks()
            16 -> requestStream()
            17 -> runClosing()
            18 -> deliverMessage()
            19 -> unhold()
            20 -> executeFuture()
            21 -> cel()
            22 -> skipany()
            23 -> jobN()
            24 -> bufferSizeAdapting()
            25 -> startTransport()
            26 -> runCompat()
            27 -> runSwipe()
            28 -> runInvalidationSync()
            else -> {
                // Fallback for any kind outside 0 to 28, including negatives: resets the pager's
                // scroll state to 0 and then repopulates its pages.
                val pager = target as ViewPager
                pager.setScrollState(0)
                pager.populate()
            }
        }
    }

    private fun runResponderTask() {
        val m = target as IdleStatusHandler
        // The timer is restarted only while a response is awaited; otherwise the run does nothing.
        if (m.isWaitingForResponse) {
            m.cancelTimer()
            m.startTimer()
        }
    }

    // Scrolls the list while a dragged item is held past its edges.
    private fun scheduleSlop() {
        val f = target as DragHelper
        // With no item selected the tick stops and does not repost itself, which ends the scroll
        // loop.
        if (f.selected != null) {
            val now = System.currentTimeMillis()
            // Long.MIN_VALUE marks that no scrolling has happened yet, so the first tick reports 0
            // ms elapsed.
            val elapsed = if (f.lastUpdateMs != Long.MIN_VALUE) now - f.lastUpdateMs else 0L
            val lm = f.recyclerView.layoutManager!!
            if (f.tmpRect == null) {
                f.tmpRect = Rect()
            }
            var scrollX = 0
            var scrollY = 0
            // Fills tmpRect with the decoration insets around the dragged view, so the edge tests
            // include them.
            lm.calculateItemDecorationsForChild(f.selected!!.itemView, f.tmpRect)
            if (lm.canScrollHorizontally()) {
                val curX = (f.selectedStartX + f.dx).toInt()
                // Example: selectedStartX 50 and dx -60 give curX -10. With left inset 0 and
                // paddingLeft 8, leftDiff is -18, so the list scrolls 18 px left before
                // interpolation.
                val leftDiff = curX - f.tmpRect!!.left - f.recyclerView.paddingLeft
                if (f.dx < 0 && leftDiff < 0) {
                    scrollX = leftDiff
                } else if (f.dx > 0) {
                    // Right overflow: the item's right edge plus its decoration inset, minus the
                    // inner right edge of the list. Only a positive result triggers scrolling.
                    val rightDiff = (curX + f.selected!!.itemView.width
                            + f.tmpRect!!.right) - (f.recyclerView.width - f.recyclerView.paddingRight)
                    if (rightDiff > 0) scrollX = rightDiff
                }
            }
            if (lm.canScrollVertically()) {
                val curY = (f.selectedStartY + f.dy).toInt()
                val topDiff = curY - f.tmpRect!!.top - f.recyclerView.paddingTop
                if (f.dy < 0 && topDiff < 0) {
                    scrollY = topDiff
                } else if (f.dy > 0) {
                    val bottomDiff = (curY + f.selected!!.itemView.height
                            + f.tmpRect!!.bottom) - (f.recyclerView.height - f.recyclerView.paddingBottom)
                    if (bottomDiff > 0) scrollY = bottomDiff
                }
            }
            // The raw overshoot is passed through the callback with the item size and elapsed
            // time, which may scale the scroll speed.
            if (scrollX != 0) scrollX = f.callback.interpolateOutOfBoundsScroll(f.recyclerView,
                f.selected!!.itemView.width, scrollX, elapsed)
            if (scrollY != 0) scrollY = f.callback.interpolateOutOfBoundsScroll(f.recyclerView,
                f.selected!!.itemView.height, scrollY, elapsed)
            if (scrollX == 0 && scrollY == 0) {
                // No scroll is needed, so the timer resets and the loop is not reposted.
                f.lastUpdateMs = Long.MIN_VALUE
            } else {
                // Records when the current scroll run started; later ticks measure elapsed time
                // from it.
                if (f.lastUpdateMs == Long.MIN_VALUE) f.lastUpdateMs = now
                f.recyclerView.scrollBy(scrollX, scrollY)
                val vh = f.selected
                // After scrolling, the item under the finger may have changed, so a swap with a
                // neighbouring item is checked.
                if (vh != null) f.moveIfNecessary(vh)
                // Clears any queued scrollRunnable before this runnable is posted for the next
                // frame.
                f.recyclerView.removeCallbacks(f.scrollRunnable)
                val rv: View = f.recyclerView
                rv.postOnAnimation(this)
            }
        }
    }

    private fun animationCallback() {
        val vh = target as ItemAnimation
        // RecyclerView must not reuse this holder's view while the animator runs on it.
        vh.viewHolder.setIsRecyclable(false)
        vh.animator.start()
    }

    private fun updateUI() {
        val ph = target as PlayerHolder
        val s = ph.state as PlayerState
        try {
            if (s.player != null) {
                // Reports progress from the two values read off the player, only while a player
                // exists.
                s.events.sendProgress(s.player!!.b(), s.player!!.c())
            }
        } catch (e: Exception) {
            val str = "Exception: $e"
            s.events.sendError(2, str)
            s.stopPlayer()
            s.events.sendEvent("stopPlayerCompleted", true, true)
        }
    }

    private fun parseJson() {
        val req = target as BillingRequest
        val channel = req.channel
        // Resets the channel with 0 before the timeout outcome is logged against the request's
        // operation.
        channel.reset(0)
        val timeout = zzie.EXECUTE_ASYNC_TIMEOUT
        val result = TableProto.timeoutResult
        channel.log(req.operation, result, timeout)
        // The request is completed with the same timeout result that was logged.
        req.complete(result)
    }

    private fun onThemeChange() {
        val pt = target as PreferenceToggle
        pt.complete(true)
    }

    private fun performClick() {
        val v: View = (target as TextInputLayout).G.K
        v.performClick()
        v.jumpDrawablesToCurrentState()
    }

    private fun countDown() {
        val tw = target as EventSource
        val c = tw.pendingTask as CancelableTask
        // getAndSet(null) makes cancellation one-shot: only the run that still finds a delegate
        // removes the pending callback from the handler. Later runs do nothing.
        if (c.delegate.getAndSet(null) != null) {
            (tw.handler as Handler).removeCallbacks(tw.pendingTask as CancelableTask)
        }
    }

    private fun runSequential() {
        try {
            drainQueue()
        } catch (t: Error) {
            synchronized((target as TaskQueueExecutor).queue) {
                (target as TaskQueueExecutor).state = 1
            }
            throw t
        }
    }

    fun drainQueue() {
        // Each drain claims the executor once: state 4 marks it running and runCount counts the
        // claims.
        var hasSetRunning = false
        var interruptedDuringTask = false
        try {
            while (true) {
                val executor = target as TaskQueueExecutor
                val task = synchronized(executor.queue) {
                    if (!hasSetRunning) {
                        if (executor.state == 4) return            // someone else is already running
                        executor.runCount += 1L
                        executor.state = 4
                        hasSetRunning = true
                    }
                    val next = executor.queue.poll() as Runnable?
                    if (next == null) {
                        executor.state = 1
                        return
                    }
                    next
                }
                // The interrupt flag is cleared before each task so one task's interrupt does not
                // leak into the next. Whether any interrupt happened is remembered and restored in
                // finally.
                interruptedDuringTask = interruptedDuringTask or Thread.interrupted()
                try {
                    task.run()
                } catch (e: RuntimeException) {
                    com.bumptech.glide.d_2.J("SequentialExecutor", "Exception while executing runnable $task", e)
                }
            }
        } finally {
            if (interruptedDuringTask) Thread.currentThread().interrupt()
        }
    }

    private fun notifyReady() {
        (target as ReadySignal).listener.onReady()
    }

    private fun forwardReady() {
        ((target as ReadyForwarder).listener as StreamListener).onReady()
    }

    private fun closeTransportOnAddressChange() {
        val subchannel = (target as AddressChangeTask).subchannel as ChannelEndpoint
        val transport = subchannel.activeTransport
        // Both transport references are cleared before shutdown, so the subchannel no longer
        // points at the transport being closed.
        subchannel.pendingTransport = null
        subchannel.activeTransport = null
        // Shuts the transport down with an UNAVAILABLE status explaining the address change.
        transport.shutdown(CallStatus.UNAVAILABLE.withDescription("InternalSubchannel closed transport due to address change"))
    }

    private fun runWriteBuffering() {
        val w = target as ChannelShutdownTask
        w.channel.idleTimer.cancel()
        // The delayed transport is released only once the channel is shutting down; otherwise only
        // the idle timer is cancelled.
        if (w.channel.shuttingDown) w.channel.delayedTransport.release()
    }

    private fun incrementAtomic() {
        val s = target as ChannelTimerTask
        val c = s.channel as ChannelController
        c.onTimer()
    }

    private fun runSerializing() {
        val s = target as EndpointShutdownTask
        val sh = s.endpoint
        // The shutdown status is not delivered on this thread. It is handed to the endpoint's
        // executor as a StatusTask of kind 0.
        sh.executor.execute(StatusTask(sh, ChannelController.SHUTDOWN_STATUS, 0))
    }

    private fun runActivityResultCallbacks() {
        val dispatch = target as RetryScheduler
        // The finished future is dropped first, and a retry follows only while the gate is open.
        dispatch.pendingFuture = null
        if (dispatch.gate.isOpen()) dispatch.retry()
    }

    private fun requestStream() {
        val inbound = target as InboundHandler
        val d = inbound.deframer as MessageDeframer
        d.requestMessages()
    }

    private fun runClosing() {
        val s = target as ServerStream
        // A closed stream is no longer told it is ready.
        if (!s.closed) {
            s.listener.onReady()
        }
    }

    private fun deliverMessage() {
        val task = target as DeliveryTask
        val stream = task.owner.stream as ServerStream
        val message = task.message
        stream.deliver(message)
    }

    private fun unhold() {
        val h = target as ResourceHolder
        h.release()
    }

    private fun executeFuture() {
        val f = target as ListenableFuture<*>
        f.cancel(true)
    }

    private fun cel() {
        val c = target as ResultHolder
        c.result = null
        c.listener = null
    }

    private fun skipany() {
        val t = target as QueueWorker
        // Processes items until stopped is set. An interrupt is re-asserted on the thread and does
        // not end the loop by itself.
        while (!t.stopped) {
            try {
                t.process(t.queue.remove() as WorkItem)
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
            }
        }
    }

    // Flushes buffered bytes, then closes the sink and the socket; failures go to the transport.
    private fun jobN() {
        val j = target as BufferedSocketSink
        val transport = j.transport
        // Each step has its own try, so a failed flush still lets the sink and the socket close.
        // Every IOException is reported to the transport.
        try {
            val bufferedSink = j.sink
            if (bufferedSink != null) {
                val buffer = j.buffer
                // Writes only when a sink exists and the buffer holds bytes.
                if (buffer.size > 0) bufferedSink.write(buffer, buffer.size)
            }
        } catch (ex: IOException) {
            transport.onException(ex)
        }
        try {
            j.sink?.close()
        } catch (ex: IOException) {
            transport.onException(ex)
        }
        try {
            j.socket?.close()
        } catch (ex: IOException) {
            transport.onException(ex)
        }
    }

    private fun bufferSizeAdapting() {
        val b = target as MultiSourceAdapter
        val bits = b.bits
        // Doubles the value. Example: bits 8 gives 16.
        val newBits = Math.max(2L * bits, bits)
        val e = b.delegate as AdaptiveLimit
        // compareAndSet only succeeds if the value still equals bits. If another thread changed it
        // first, nothing is written or logged.
        if (e.value.compareAndSet(bits, newBits)) {
            AdaptiveLimit.logger.log(Level.WARNING, "Increased {0} to {1}", arrayOf<Any?>(e.name, newBits))
        }
    }

    private fun startTransport() {
        val transport = target as ClientTransport
        // The reader task is started on the executor before the stream limit is lifted.
        transport.executor.execute(transport.readerTask)
        synchronized(transport.lock) {
            // Under the transport lock the concurrent stream limit becomes Int.MAX_VALUE, and the
            // streams waiting on it are started.
            transport.maxConcurrentStreams = Int.MAX_VALUE
            transport.startPendingStreams()
        }
    }

    private fun runCompat() {
        val l = target as DeferredAction
        l.execute()
    }

    private fun runSwipe() {
        val s = target as e_2
        val f = s.G
        val sw = s.p
        if (s.S) {
            if (s.Q) {
                s.Q = false
                val time = AnimationUtils.currentAnimationTimeMillis()
                sw.e = time
                sw.g = -1L
                sw.f = time
                sw.h = 0.5f
            }
            // Runs only while the ramp is still within its time window, and only if s.e() allows
            // it. Otherwise the else branch clears s.S and the loop ends.
            if ((sw.g <= 0 || AnimationUtils.currentAnimationTimeMillis() <= sw.g + sw.i) && s.e()) {
                if (s.R) {
                    s.R = false
                    val now = SystemClock.uptimeMillis()
                    // A synthetic ACTION_CANCEL at time now is sent to f once, then recycled.
                    val cancelEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
                    f.onTouchEvent(cancelEvent)
                    cancelEvent.recycle()
                }
                // sw.f holds the previous frame time; zero means the animation was never started,
                // which is rejected.
                if (sw.f != 0L) {
                    val drawT = AnimationUtils.currentAnimationTimeMillis()
                    val t = sw.a(drawT)
                    val dt = drawT - sw.f
                    sw.f = drawT
                    // The factor 4t - 4t² is 0 at t = 0 and t = 1 and peaks at 1 when t = 0.5.
                    // Example: dt 16 ms, t 0.5 and sw.d 10 give a scroll of 160.
                    val scroll = (dt * (t * 4.0f + -4.0f * t * t) * sw.d).toInt()
                    s.U.scrollListBy(scroll)
                    // Posts itself again so the next frame continues the scroll.
                    f.postOnAnimation(this)
                } else {
                    throw RuntimeException("Cannot compute scroll delta before calling start()")
                }
            } else {
                s.S = false
            }
        }
    }

    private fun runInvalidationSync() {
        val r = target as InvalidationTracker
        val lock = r.a.`getCloseLock$room_runtime_release`()
        // The close lock stays held for the whole query, so the database cannot be closed
        // mid-sync. The finally block always releases it, including on the early return.
        lock.lock()
        val invalidatedTables = try {
            // Nothing is done when r.c() is false, when a pending-refresh flag was already
            // consumed, or inside a transaction. compareAndSet(true, false) lets only one run
            // consume a given request.
            if (!r.c() || !r.f.compareAndSet(true, false) || r.a.inTransaction()) return
            val writable = r.a.getOpenHelper().getWritableDatabase()
            // The read and the follow-up statement share one non-exclusive transaction, so they
            // commit together.
            writable.beginTransactionNonExclusive()
            try {
                val result = queryInvalidatedTables()
                writable.setTransactionSuccessful()
                result
            } finally {
                writable.endTransaction()
            }
        } catch (e: IllegalStateException) {
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
            emptySet()
        } catch (e: SQLiteException) {
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
            emptySet()
        } finally {
            lock.unlock()
        }
        if (invalidatedTables.isNotEmpty()) {
            // Observers are notified after the database lock is released, while holding the
            // monitor of r.k.
            synchronized(r.k) {
                for ((_, observerWrapper) in r.k) {
                    observerWrapper.a(invalidatedTables)
                }
            }
        }
    }

    fun queryInvalidatedTables(): Set<Int> {
        val r = target as InvalidationTracker
        val invalidatedTableIds: MutableList<Int> = ArrayList()
        // Collects the first column of every row with invalidated = 1.
        r.a.query(SimpleQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;")).use { cursor ->
            while (cursor.moveToNext()) {
                val tableId = cursor.getInt(0)
                invalidatedTableIds.add(tableId)
            }
        }
        // Duplicate ids collapse. Example: rows 3, 5, 3 give {3, 5}.
        val invalidatedTablesIds: Set<Int> = invalidatedTableIds.toSet()
        if (invalidatedTablesIds.isNotEmpty()) {
            // The statement held in r.h runs only when at least one id was found, and it must be
            // present then.
            checkNotNull(r.h) { "Required value was null." }
            val statement =
                requireNotNull(r.h) { "Required value was null." }
            statement.executeUpdateDelete()
        }
        return invalidatedTablesIds
    }
}

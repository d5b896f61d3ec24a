/*
 * Packs many unrelated deferred actions into one Runnable. The constructor stores an opcode, a
 * target and an argument, and run() switches on the opcode, casts both values to the types that
 * branch expects, and performs one action. The actions include tearing down a camera pipeline,
 * applying a player update, forwarding media metrics, reacting to audio routing and delivering
 * capture results. Several branches post or execute a new DispatchRunnable with a later opcode,
 * which moves the next step onto another thread: 14 posts 15 to the listener's handler, and 17 to
 * 20 hand their results to the capture request's callback executor as 22 to 25.
 */
package camera.tasks

import android.content.Context
import android.graphics.Bitmap
import android.media.AudioDeviceInfo
import android.media.AudioRouting
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.os.Handler
import android.util.Log

import androidx.camera.core.Preview.SurfaceProvider
import androidx.concurrent.futures.j_2
import androidx.lifecycle.S_2

import com.bumptech.glide.d_2

import asserts.Assertions
import audio.AudioCapabilitiesFactory
import audio.AudioSinkImpl
import audio.AudioTrackWrapper
import audioroute.RoutingChangedListener
import camerastate.CameraEntry
import camerastate.CameraInfoImpl
import camerastate.CameraRemovalListener
import camerastate.StateObserver
import camerastate.StateObserverImpl
import capture.CaptureRequest
import capture.PictureRequestQueue
import capture.ProcessingRequest
import channels.ResultForwarder
import constraints.ConstraintTracker
import control.CameraController
import coordination.CameraCoordinator
import drm.SessionReference
import events.ListenerBridge
import jobs.Cancellable
import jobs.CollectionJob
import listeners.ConstraintListener
import mediacommon.AudioAttributes
import mediacommon.Format
import mediacommon.Timeline
import metrics.EventInvoker
import metrics.MetricsCollector
import pipeline.PipelineTags
import player.ComponentListener
import player.Counters
import player.Cues
import player.MediaSourceHolderSnapshot
import player.PlaybackInfo
import player.PlaybackInfoUpdate
import player.PlayerImpl
import player.PlaylistTimeline
import preconditions.Preconditions
import presence.PresenceTracker
import routing.SharedState
import sinks.SinkHolder
import source.MediaPeriodId
import threads.Threads
import values.LazyValue
import work.WorkRuntime
import workutil.WorkCancellation

import java.util.Arrays
import java.util.HashMap
import java.util.Objects
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.collections.K_2
import kotlin.collections.U_2

/** Runs one of several small deferred actions, chosen by [opcode], on [target] with [argument]. */
class DispatchRunnable(
    @JvmField val opcode: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Runnable {

    /** Drops every repository entry whose camera id matches one of the removed cameras. */
    private fun removeStaleCameraEntries() {
        val listener = target as CameraRemovalListener
        val removedCameraIds = argument as Set<*>
        val repository = listener.repository
        // The thread check runs once per call, before the lock is taken, however many camera ids
        // are removed.
        Threads.checkMainThread()
        synchronized(repository.lock) {
            // An empty set of removed ids leaves the map untouched, though the lock is still
            // taken.
            for (removed in removedCameraIds) {
                val removedKey = removed as CameraKey
                @Suppress("UNCHECKED_CAST")
                val entries = repository.entries as HashMap<Any?, Any?>
                // Matching keys are gathered first and removed in a second loop, because removing
                // from a HashMap while iterating its key set would throw
                // ConcurrentModificationException.
                val matching = ArrayList<Any?>()
                for (key in entries.keys) {
                    // Keys match on cameraId alone, so every entry for a removed camera is dropped
                    // even when its keys differ in other respects.
                    if ((key as CameraKey).cameraId.equals(removedKey.cameraId)) {
                        matching.add(key)
                    }
                }
                for (key in matching) {
                    entries.remove(key as CameraKey)
                }
            }
        }
    }

    override fun run() {
        // Each branch casts target and argument without checking them, so pairing an opcode with
        // the wrong kind of value fails with ClassCastException at the cast.
        when (opcode) {
            0 -> {
                val initializer = target as CameraInitializer
                val completer = argument as j_2<*>
                val controller = initializer.pipeline
                // getAndSet makes the teardown run at most once. Only the first caller that flips
                // stopped from false to true stops presence tracking, collection and the
                // coordinator; later calls skip straight to the thread shutdown below.
                if (!(controller.stopped as AtomicBoolean).getAndSet(true)) {
                    val tracker = controller.presenceTracker as PresenceTracker
                    // active is cleared outside the lock, before the tracked state is reset under
                    // tracker.lock.
                    tracker.active = false
                    synchronized(tracker.lock) {
                        tracker.current = null
                        U_2.e()
                        tracker.entries = K_2.p
                        tracker.count = 0
                        tracker.pending.clear()
                    }
                    val source = controller.cameraIdSource as SharedState
                    Log.i("PipePresenceSrc", "Stopping camera ID flow collection.")
                    // compareAndSet cancels and clears the collection job only if collection was
                    // running, and only for one caller.
                    if ((source.collecting as AtomicBoolean).compareAndSet(true, false)) {
                        val job: Cancellable? = source.current as CollectionJob?
                        job?.cancel(null)
                        source.current = null
                    }
                    // Checking isInitialized first avoids creating the coordinator only to close
                    // it.
                    if ((controller.lazyCoordinator as LazyValue).isInitialized()) {
                        val coordinator = (controller.lazyCoordinator as LazyValue).getValue() as CameraCoordinator
                        synchronized(coordinator.lock) {
                            // check throws IllegalStateException if the coordinator is already
                            // released, so the controller is never closed twice without failing.
                            check(!coordinator.released)
                            (coordinator.graph.controllerRef.get() as CameraController).close()
                            coordinator.released = true
                        }
                    }
                }
                // The executor and handler thread are shut down only when a handler thread exists,
                // and this part runs even when the teardown above was skipped.
                if (initializer.handlerThread != null) {
                    val executor = initializer.executor
                    if (executor is ShutdownableExecutor) {
                        synchronized(executor.lock) {
                            // The delegate is shut down only if it is not already, and this test
                            // runs under the executor's lock.
                            if (!executor.delegate.isShutdown()) {
                                executor.delegate.shutdown()
                            }
                        }
                    }
                    initializer.handlerThread.quit()
                }
                // Runs last, after the shutdown steps, whether or not this call performed the
                // teardown.
                completer.b(null)
            }
            // target is released first; argument may be null, in which case only target is
            // released.
            1 -> {
                val first = target as Releasable
                val second = argument as Releasable?
                first.release()
                second?.release()
            }
            2 -> {
                val state = target as CameraState
                val observer = argument as StateObserver
                observer.onStateChanged(state)
            }
            3 -> (target as SurfaceProvider).a(argument as PendingSurfaceRequest)
            4 -> {
                val player = target as PlayerImpl
                val update = argument as PlaybackInfoUpdate
                // The update is applied only once the pending count reaches zero. For example, 2
                // pending minus an update acking 1 leaves 1, so the update is deferred; a later
                // update acking 1 brings the count to 0 and is applied.
                player.pendingOperationAcks -= update.operationAcks
                val pendingOperationAcks = player.pendingOperationAcks
                // The discontinuity reason is recorded even for a deferred update, so the update
                // that reaches zero still reports it. A later update with a discontinuity
                // overwrites the reason.
                if (update.hasDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason
                    player.pendingDiscontinuity = true
                }
                if (pendingOperationAcks == 0) {
                    val newPlaybackInfo = update.playbackInfo as PlaybackInfo
                    val newTimeline = newPlaybackInfo.timeline
                    val wasEmpty = player.playbackInfo.timeline.isEmpty()
                    var mediaItemIndex = -1
                    // Moving from a non-empty to an empty timeline resets the masking window index
                    // to -1 and its position to 0.
                    if (!wasEmpty && newTimeline.isEmpty()) {
                        player.maskingWindowIndex = -1
                        player.maskingWindowPositionMs = 0L
                    }
                    if (!newTimeline.isEmpty()) {
                        val timelines = Arrays.asList(*(newTimeline as PlaylistTimeline).timelines)
                        // The playlist timeline must hold one child timeline per media source
                        // holder, and each holder receives the child at its own index.
                        Assertions.checkState(timelines.size == player.mediaSourceHolders.size)
                        for (index in 0 until timelines.size) {
                            (player.mediaSourceHolders[index] as MediaSourceHolderSnapshot).timeline =
                                timelines[index] as Timeline
                        }
                    }
                    var positionDiscontinuity = true
                    // -9223372036854775807L marks an unset time.
                    var discontinuityWindowStartPositionUs = -9223372036854775807L
                    if (player.pendingDiscontinuity) {
                        val bothEmpty = newPlaybackInfo.timeline.isEmpty() && player.playbackInfo.timeline.isEmpty()
                        val samePeriod = newPlaybackInfo.periodId.equals(player.playbackInfo.periodId)
                        val samePosition = newPlaybackInfo.requestedPositionUs == player.playbackInfo.positionUs
                        // No position discontinuity is reported when both timelines are empty, or
                        // when the period is unchanged and the requested position equals the
                        // current position. For example, the same period with 5000 µs requested
                        // and 5000 µs current gives false.
                        if (bothEmpty || samePeriod && samePosition) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            mediaItemIndex = player.getCurrentMediaItemIndex()
                            if (!newTimeline.isEmpty() && !newPlaybackInfo.periodId.isAd()) {
                                val periodId = newPlaybackInfo.periodId
                                val positionUs = newPlaybackInfo.requestedPositionUs
                                val periodUid = periodId.periodUid
                                val period = player.period
                                newTimeline.getPeriodByUid(periodUid, period)
                                // For a content period, the window-relative start is the requested
                                // period position plus the period's offset in its window, read
                                // from player.period after getPeriodByUid is given it. For
                                // example, 2,000,000 + 500,000 gives 2,500,000 µs.
                                discontinuityWindowStartPositionUs = positionUs + period.positionInWindowUs
                            } else {
                                // For an ad period or an empty timeline, the requested position is
                                // used as is.
                                discontinuityWindowStartPositionUs = newPlaybackInfo.requestedPositionUs
                            }
                        }
                    } else {
                        mediaItemIndex = -1
                        discontinuityWindowStartPositionUs = -9223372036854775807L
                        positionDiscontinuity = false
                    }
                    // The flag is cleared after every applied update, so the next batch starts
                    // with no pending discontinuity.
                    player.pendingDiscontinuity = false
                    player.updatePlaybackInfo(
                        newPlaybackInfo,
                        1,
                        positionDiscontinuity,
                        player.pendingDiscontinuityReason,
                        discontinuityWindowStartPositionUs,
                        mediaItemIndex,
                        false,
                    )
                }
            }
            5 -> {
                val listeners = target as List<*>
                val tracker = argument as ConstraintTracker
                // currentState is read again for each listener, not captured once before the loop.
                for (listener in listeners) {
                    (listener as ConstraintListener).onConstraintChanged(tracker.currentState)
                }
            }
            6 -> {
                val forwarder = target as ResultForwarder
                forwarder.result.success(argument)
            }
            7 -> {
                // Opcodes 7 to 11 each hand one event type to the collector's playbackSession and
                // differ only in the argument type and the report method.
                val collector = target as MetricsCollector
                val event = argument as TrackChangeEvent
                collector.playbackSession.reportTrackChangeEvent(event)
            }
            8 -> {
                val collector = target as MetricsCollector
                val event = argument as NetworkEvent
                collector.playbackSession.reportNetworkEvent(event)
            }
            9 -> {
                val collector = target as MetricsCollector
                val event = argument as PlaybackErrorEvent
                collector.playbackSession.reportPlaybackErrorEvent(event)
            }
            10 -> {
                val collector = target as MetricsCollector
                val metrics = argument as PlaybackMetrics
                collector.playbackSession.reportPlaybackMetrics(metrics)
            }
            11 -> {
                val collector = target as MetricsCollector
                val event = argument as PlaybackStateEvent
                collector.playbackSession.reportPlaybackStateEvent(event)
            }
            12 -> {
                val bridge = target as ListenerBridge
                synchronized(argument as Counters) {}
                val listener = bridge.owner as ComponentListener
                @Suppress("UNUSED_VARIABLE")
                val tag = PipelineTags.TAG
                // The event time is generated for the period tracker's reading period before
                // sendEvent is called.
                val analytics = listener.player.analyticsCollector
                analytics.sendEvent(
                    analytics.generateEventTime(analytics.periodTracker.readingPeriodId as MediaPeriodId),
                    1013,
                    EventInvoker(0),
                )
            }
            13 -> {
                val bridge = target as ListenerBridge
                val cues = argument as Cues
                val listener = bridge.owner as ComponentListener
                @Suppress("UNUSED_VARIABLE")
                val tag = PipelineTags.TAG
                // The cues are handed to the player's listener collection through
                // ListenerBridge.dispatch.
                ListenerBridge.dispatch(listener.player.listeners, cues)
            }
            14 -> {
                val listener = target as RoutingChangedListener
                val routedDevice = (argument as AudioRouting).getRoutedDevice()
                // A null routed device is ignored. Otherwise the device is posted as opcode 15 to
                // the listener's handler, so the capabilities update runs on that handler's
                // thread.
                if (routedDevice != null) {
                    (listener.handler as Handler).post(DispatchRunnable(15, listener, routedDevice))
                }
            }
            15 -> {
                val listener = target as RoutingChangedListener
                val info = argument as AudioDeviceInfo
                // Nothing happens once the listener has no audio track.
                if (listener.audioTrack as AudioTrackWrapper? != null) {
                    val receiver = ((listener.owner as SinkHolder).sink as AudioSinkImpl).capabilitiesReceiver
                    // Capabilities are recomputed only when the routed device differs from the one
                    // stored last, so repeated callbacks for the same device cause no update.
                    // current is stored before update is called.
                    if (receiver != null && !info.equals(receiver.current as AudioDeviceInfo?)) {
                        receiver.current = info
                        receiver.update(
                            AudioCapabilitiesFactory.fromDevice(
                                receiver.context as Context,
                                receiver.attributes as AudioAttributes,
                                info,
                            )
                        )
                    }
                }
            }
            16 -> {
                val runtime = target as WorkRuntime
                // The work is cancelled by the string form of its UUID.
                val id = (argument as UUID).toString()
                WorkCancellation.cancelById(runtime, id)
            }
            17 -> {
                val request = target as ProcessingRequest
                val bitmap = argument as Bitmap
                d_2.d0("ProcessingRequest", "onPostviewBitmapAvailable: request ID = " + request.requestId)
                val callback = request.callback
                Threads.checkMainThread()
                // Postview bitmaps for an aborted request are dropped. Otherwise the bitmap goes
                // to opcode 22 on the capture request's callback executor.
                if (!callback.aborted) {
                    val captureRequest = callback.request
                    captureRequest.callbackExecutor.execute(DispatchRunnable(22, captureRequest, bitmap))
                }
            }
            18 -> {
                val request = target as ProcessingRequest
                val closeable: AutoCloseable = argument as CapturedImage
                d_2.d0("ProcessingRequest", "onFinalResult(ImageProxy): request ID = " + request.requestId)
                val callback = request.callback
                Threads.checkMainThread()
                // For an aborted request the image is closed here instead of being delivered, so
                // it is not left open.
                if (callback.aborted) {
                    closeable.close()
                } else {
                    // A final result requires the capture completer's future to be done;
                    // checkState throws otherwise.
                    Preconditions.checkState(
                        callback.captureCompleter.future.isDone(),
                        "onImageCaptured() must be called before onFinalResult()",
                    )
                    // markComplete runs before delivery is queued on the callback executor as
                    // opcode 23.
                    callback.markComplete()
                    val captureRequest = callback.request
                    captureRequest.callbackExecutor.execute(DispatchRunnable(23, captureRequest, closeable))
                }
            }
            19 -> {
                val request = target as ProcessingRequest
                val results = argument as SavedOutputResults
                d_2.d0("ProcessingRequest", "onFinalResult(OutputFileResults): request ID = " + request.requestId)
                val callback = request.callback
                Threads.checkMainThread()
                // Follows the same order as opcode 18, but an aborted request's results are simply
                // dropped, and delivery goes through opcode 24.
                if (!callback.aborted) {
                    Preconditions.checkState(
                        callback.captureCompleter.future.isDone(),
                        "onImageCaptured() must be called before onFinalResult()",
                    )
                    callback.markComplete()
                    val captureRequest = callback.request
                    captureRequest.callbackExecutor.execute(DispatchRunnable(24, captureRequest, results))
                }
            }
            20 -> {
                val request = target as ProcessingRequest
                val failure = argument as CaptureFailure
                // The failure is logged even for an aborted request; only a non-aborted request
                // reaches opcode 25.
                d_2.w0("ProcessingRequest", "onProcessFailure: request ID = " + request.requestId, failure)
                val callback = request.callback
                Threads.checkMainThread()
                if (!callback.aborted) {
                    Preconditions.checkState(
                        callback.captureCompleter.future.isDone(),
                        "onImageCaptured() must be called before onFinalResult()",
                    )
                    callback.markComplete()
                    Threads.checkMainThread()
                    val captureRequest = callback.request
                    captureRequest.callbackExecutor.execute(DispatchRunnable(25, captureRequest, failure))
                }
            }
            21 -> {
                val queue = target as PictureRequestQueue
                queue.incompleteRequests.remove(argument)
            }
            22 -> {
                val request = target as CaptureRequest
                val bitmap = argument as Bitmap
                val savedCallback = request.savedCallback
                // The saved callback takes priority. The captured callback gets the bitmap only
                // when no saved callback is set, and nothing happens if neither is set.
                if (savedCallback != null) {
                    savedCallback.onPostviewBitmapAvailable(bitmap)
                } else {
                    val capturedCallback = request.capturedCallback
                    capturedCallback?.onPostviewBitmapAvailable(bitmap)
                }
            }
            23 -> {
                val request = target as CaptureRequest
                val image = argument as CapturedImage?
                val capturedCallback = request.capturedCallback
                // requireNonNull throws NullPointerException when the request has no captured
                // callback or the image is null.
                Objects.requireNonNull(capturedCallback)
                Objects.requireNonNull(image)
                capturedCallback.onCaptureSuccess(image!!)
            }
            24 -> {
                val request = target as CaptureRequest
                val results = argument as SavedOutputResults?
                val savedCallback = request.savedCallback
                // Throws NullPointerException when the request has no saved callback or the
                // results are null.
                Objects.requireNonNull(savedCallback)
                Objects.requireNonNull(results)
                savedCallback.onImageSaved(results!!)
            }
            25 -> {
                val request = target as CaptureRequest
                val failure = argument as CaptureFailure
                val capturedCallback = request.capturedCallback
                val hasCapturedCallback = capturedCallback != null
                val savedCallback = request.savedCallback
                val hasSavedCallback = savedCallback != null
                // Exactly one callback must be set. A lone captured callback or a lone saved
                // callback receives onError; having both or neither throws IllegalStateException.
                if (hasCapturedCallback && !hasSavedCallback) {
                    Objects.requireNonNull(capturedCallback)
                    capturedCallback.onError(failure)
                } else {
                    if (!hasSavedCallback || hasCapturedCallback) {
                        throw IllegalStateException("One and only one callback is allowed.")
                    }
                    Objects.requireNonNull(savedCallback)
                    savedCallback.onError(failure)
                }
            }
            26 -> {
                val reference = target as SessionReference
                val format = argument as Format
                val manager = reference.manager
                // A session is acquired only while prepareCount is non-zero and this reference is
                // not released. The reference is then added to preacquiredReferences, and looper!!
                // throws if the manager has no playback looper.
                if (manager.prepareCount != 0 && !reference.released) {
                    val looper = manager.playbackLooper
                    reference.session = manager.acquireSession(looper!!, reference.eventDispatcher, format, false)
                    manager.preacquiredReferences.add(reference)
                }
            }
            27 -> removeStaleCameraEntries()
            28 -> {
                val entry = target as CameraEntry
                val observer = argument as S_2
                // Detaches the observer from the camera's state LiveData.
                entry.getCameraInfo().getStateLiveData().removeObserver(observer)
            }
            else -> {
                // Every opcode not listed above, including negative ones, lands here. It registers
                // the observer with observeForever, which keeps it attached until it is removed
                // explicitly.
                val cameraInfo: CameraInfoSource = target as CameraInfoImpl
                val observer = argument as StateObserverImpl
                cameraInfo.getStateLiveData().observeForever(observer)
            }
        }
    }
}

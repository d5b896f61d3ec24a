/*
 * Bundles many unrelated deferred actions behind one Runnable type. Each instance fixes an integer
 * id and a target at construction. run() switches on the id, casts the target to the type that
 * branch needs and does that branch's work, so an instance repeats the same action every time it
 * runs. Ids 0 to 21 have their own branches, and any other id re-lays out a RelayoutView.
 */
package media.video.capture

import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.view.Surface
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import app.common.MultiTypeHandler
import app.launcher.LauncherDragListener
import audio.AudioSource
import camera.tasks.InternalStates
import com.google.android.material.button.MaterialButton
import com.urbanairship.UALog
import com.urbanairship.iam.adapter.html.HtmlActivity
import com.zoho.livechat.android.modules.common.data.local.MobilistenDatabase
import contentcapture.CaptureEvent
import contentcapture.CaptureEventType
import dispatch.DispatchTask
import eventdb.EventDao
import frames.FrameProcessor
import frames.FrameScheduler
import java.io.ByteArrayInputStream
import java.io.InputStream
import org.apache.tika.parser.external.ExternalParser
import push.PushManager
import recording.RecordingSession
import retry.RetryException
import retry.RetryTask
import scheduling.TaskScheduler
import streams.StreamUtils
import tracking.StateTracker
import videosurface.Renderer
import vsync.Callback
import vsync.Counter
import vsync.Pipeline
import widgets.RelayoutView
import app.camera.stream.WifiLockManager

/** Runs one of several actions on [target], chosen by [id]. */
class DelegatingRunnable : Runnable {
    val id: Int
    /**
     * Each branch casts this to the type it expects, so a mismatch throws ClassCastException only
     * when run() is called.
     */
    val target: Any

    constructor(manager: WifiLockManager, flag: Boolean) {
        this.id = 10
        this.target = manager
    }

    /**
     * The caller must pair id with a target of the matching type, since nothing is checked until
     * run().
     */
    constructor(target: Any, id: Int) {
        this.id = id
        this.target = target
    }

    override fun run() {
        when (id) {
            0 -> (target as VideoEncoderSession).completer.set(null)
            1 -> (target as Pipeline).driver.stop()
            2 -> (target as Counter).pendingCount--
            3 -> {
                val callback = target as Callback
                callback.renderer.postVsyncCallback(callback)
            }

            4 -> (target as HtmlActivity).A(0L)
            5 -> {
                val renderer = target as Renderer
                val surface: Surface? = renderer.surface
                // Players are detached only when a surface exists, and always before the texture
                // and surface are released.
                if (surface != null) {
                    for (listener in renderer.listeners) {
                        listener.player.setVideoOutput(null)
                    }
                }
                val texture: SurfaceTexture? = renderer.surfaceTexture
                texture?.release()
                surface?.release()
                renderer.surfaceTexture = null
                renderer.surface = null
            }

            // Room's clearAllTables deletes every row of every table and refuses to run on the
            // main thread, so this runnable must run off it.
            6 -> (target as MobilistenDatabase).clearAllTables()
            7 -> {
                // scheduler must be a TaskScheduler or the cast throws; the posted
                // MultiTypeHandler carries the session with id 26.
                val session = target as RecordingSession
                (session.scheduler as TaskScheduler).post(MultiTypeHandler(session, 26))
            }

            8 -> target as LauncherDragListener
            9 -> {
                val audioSource = target as AudioSource
                val state = InternalStates.ordinal(audioSource.state)
                // Only ordinal 1 stops the source: state is set to 1 before stopInternal runs.
                // Ordinal 2 passes the released message to v0, and every other ordinal does
                // nothing.
                if (state != 1) {
                    if (state == 2) {
                        com.bumptech.glide.d_2.v0(
                            "AudioSource",
                            "AudioSource is released. Calling stop() is a no-op.",
                        )
                    }
                } else {
                    audioSource.setState(1)
                    audioSource.stopInternal()
                }
            }

            10 -> target as WifiLockManager
            11 -> {
                val audioSource = (target as DispatchTask).target as AudioSource
                // The request flag is set in every state, but startIfReady is called only when
                // state equals 2.
                audioSource.startRequested = true
                if (audioSource.state == 2) {
                    audioSource.startIfReady()
                }
            }

            12 -> {
                val pushManager = target as PushManager
                UALog.i { "Deleting all stored events." }
                val store = pushManager.eventStore
                synchronized(store.lock) {
                    val dao = store.dao as EventDao
                    val database: RoomDatabase = dao.database
                    database.assertNotSuspendingTransaction()
                    val statement: SharedSQLiteStatement = dao.clearStatement
                    val compiled = statement.acquire()
                    try {
                        database.beginTransaction()
                        // If execute throws, setTransactionSuccessful is skipped and
                        // endTransaction rolls the delete back, while the outer finally still
                        // returns the shared statement.
                        try {
                            compiled.execute()
                            database.setTransactionSuccessful()
                        } finally {
                            database.endTransaction()
                        }
                    } finally {
                        statement.release(compiled)
                    }
                }
            }

            13 -> ExternalParser.a(target as InputStream)
            14 -> {
                val button = target as MaterialButton
                val width = button.width
                // For a 150-pixel button, text measuring 180 pixels is start-aligned and text
                // measuring 120 is centered. Before layout the width is 0, so any text with a
                // positive width is start-aligned.
                button.textAlignment =
                    if (button.paint.measureText(button.text.toString()) > width) View.TEXT_ALIGNMENT_VIEW_START
                    else View.TEXT_ALIGNMENT_CENTER
            }

            15 -> (target as StateTracker).reset()
            16 -> StreamUtils.closeQuietly(target as ByteArrayInputStream)
            17 -> {
                val processor = target as FrameProcessor
                val semaphore = processor.semaphore
                val consumer = processor.consumer
                if (consumer != null) {
                    var acquired = false
                    try {
                        semaphore.acquire()
                        // acquired turns true only after acquire returns, so an interrupted wait
                        // never releases a permit it did not take, while a throwing consumer still
                        // releases it.
                        acquired = true
                        consumer.accept(processor.source.next())
                    } catch (e: InterruptedException) {
                        // Interrupted while waiting for the permit.
                    } finally {
                        if (acquired) semaphore.release()
                    }
                }
            }

            18 -> (target as FrameScheduler).update()
            19 -> (target as LinearLayout).performAccessibilityAction(
                AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                null,
            )

            20 ->
                with(target as AndroidContentCaptureManager) {
                    if (e()) {
                        // Both trace sections end in finally blocks, so they stay paired even when
                        // a step throws.
                        Trace.beginSection("ContentCapture:changeChecker")
                        try {
                            p_2.measureAndLayout(true)
                            val elements = P.elements
                            val metadata = P.metadata
                            // Words 0 through size - 2 are scanned; with fewer than two words
                            // lastIndex is negative and the scan is skipped.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var index = 0
                                while (true) {
                                    var slot = metadata[index]
                                    // Each metadata word holds eight one-byte slot markers; a byte below 0x80 marks a used slot.
                                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // Inverting index - lastIndex and keeping its sign bit
                                        // gives 0 before the last word and 1 at it, so count is 8,
                                        // then 7 at lastIndex; with lastIndex 2, index 2 gives 7.
                                        val count = 8 - ((index - lastIndex).inv() ushr 31)
                                        for (slotIndex in 0 until count) {
                                            if ((slot and 0xFFL) < 128L) {
                                                // Slot j of word i maps to element i * 8 + j, so
                                                // word 1, slot 3 reads element 11.
                                                val semanticsNodeId = elements[(index shl 3) + slotIndex]
                                                // An id missing from d()'s keys gets a
                                                // VIEW_DISAPPEAR event added to H, and Unit is
                                                // offered to L with trySend, which does not suspend.
                                                if (!d().containsKey(semanticsNodeId)) {
                                                    H.add(
                                                        CaptureEvent(
                                                            semanticsNodeId,
                                                            O,
                                                            CaptureEventType.VIEW_DISAPPEAR,
                                                            null,
                                                        )
                                                    )
                                                    L.trySend(Unit)
                                                }
                                            }
                                            slot = slot shr 8
                                        }
                                        // Only the word at lastIndex has a count below 8, so the
                                        // scan ends there. Words with no used slot reach the index
                                        // check below instead.
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (index == lastIndex) {
                                        break
                                    }
                                    index++
                                }
                            }
                            Trace.beginSection("ContentCapture:sendAppearEvents")
                            try {
                                g(p_2.semanticsOwner.a(), Q)
                            } finally {
                                Trace.endSection()
                            }
                            b(d())
                            k()
                            R = false
                        } finally {
                            Trace.endSection()
                        }
                    }
                }

            21 -> {
                val task = target as RetryTask
                try {
                    task.attempt()
                } catch (e: RetryException) {
                    val handler = Handler(Looper.getMainLooper())
                    val retry = task.retryRunnable
                    handler.removeCallbacks(retry)
                    handler.postDelayed(retry, 1000L)
                }
            }

            else -> {
                // Every id without its own branch, including negatives and values above 21,
                // reaches this cast.
                val view: View = target as RelayoutView
                // EXACTLY specs at the current width and height, plus layout at the current
                // bounds, keep the view's own size and position unchanged.
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY),
                )
                view.layout(view.left, view.top, view.right, view.bottom)
                view.postInvalidate()
            }
        }
    }
}

/*
 * Dispatches a value to one of eight handlers chosen by switch, each casting target and value to
 * the types that handler expects. The handlers delete message rows by id, enable push when the
 * value is the display-notifications permission, run a runnable, post per-key tasks to the main
 * thread, set recorder or capture settings, close an encoder surface, or emit events into a future
 * according to a permission state.
 */
package app.flow

import android.net.Uri
import androidx.concurrent.futures.j_2
import androidx.room.RoomDatabase
import callbacks.ValueConsumer
import com.bumptech.glide.d_2
import com.urbanairship.messagecenter.MessageDatabase_Impl
import app.preferences2.Feature
import keys.KeyType
import math.wrap
import permissions.Permission
import push.ListenerHub
import recording.CaptureConfig
import recording.QualitySelector
import media.video.capture.Recorder
import media.video.capture.VideoEncoderSession
import results.ChatEvent
import results.PexEvent
import results.PipelineEvent
import camera.tasks.FrameInfo
import shared.SurfaceHolder
import sql.appendPlaceholders
import status.PermissionState
import tasks.ValueTask
import threads.postToMain
import values.ValueType

/**
 * Consumer that runs one of several handlers, chosen by [switch], against [target].
 */
class SwitchConsumer(
    val target: Any?,
    val `switch`: Int,
) : ValueConsumer {

    override fun accept(value: Any?) {
        when (`switch`) {
            0 -> {
                val store = target as EventQueryState
                val ids = value as List<String>
                val database: RoomDatabase = store.database as MessageDatabase_Impl
                // Room throws here if this thread is inside a suspending transaction, so this
                // blocking delete must run outside one.
                database.assertNotSuspendingTransaction()
                val builder = StringBuilder()
                builder.append("DELETE FROM richpush WHERE message_id IN (")
                // Appends one placeholder per id; the binding loop below relies on that count
                // matching ids.size.
                appendPlaceholders(ids.size, builder)
                val statement = database.compileStatement(builder.append(")").toString())
                // SQLite bind indices start at 1, so the first id binds to index 1.
                var index = 1
                for (id in ids) {
                    statement.bindString(index, id)
                    index++
                }
                // If executeUpdateDelete throws before setTransactionSuccessful, endTransaction in
                // finally rolls the delete back.
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
            1 -> {
                val owner = target as ListenerHub
                if (value == Permission.DISPLAY_NOTIFICATIONS) {
                    val features = arrayOf(Feature.PUSH)
                    val activeFeatures = owner.featureManager.currentFeatures()
                    // PUSH is added to the currently enabled features rather than replacing them.
                    owner.featureManager.applyFeatures(activeFeatures.union(Feature.combine(features.toList())))
                    owner.preferences.putBoolean("com.urbanairship.push.USER_NOTIFICATIONS_ENABLED", true)
                    owner.jobDispatcher.dispatch(2)
                    owner.updateNotificationStatus()
                }
            }
            2 -> {
                val runnable = target as Runnable?
                runnable?.run()
            }
            3 -> {
                val detector = target as Map<KeyType, ValueType>
                val frame = value as FrameInfo
                for (entry in detector) {
                    val type = entry.key
                    // For example, position 500 and offset 200 give 300, or -300 when the key is
                    // reversed, before wrap is applied.
                    var effectiveTime = frame.position - type.offset
                    if (type.reversed) effectiveTime = -effectiveTime
                    val delay = wrap(effectiveTime)
                    // One task is posted to the main thread for each map entry.
                    postToMain(ValueTask(entry.value, delay, -1, 3))
                }
            }
            4 -> {
                val recorder = target as Recorder
                recorder.outputUri = value as Uri?
            }
            5 -> {
                val selector = target as QualitySelector
                val config = value as CaptureConfig
                config.qualitySelector = selector
            }
            6 -> {
                val encoderSession = target as VideoEncoderSession
                d_2.H(
                    "VideoEncoderSession",
                    "Surface can be closed: ${(value as SurfaceHolder).surface}",
                )
                // Clearing activeSurface first means the close listener and release no longer see
                // an active surface.
                encoderSession.activeSurface = null
                encoderSession.closeListener.onClosed(encoderSession.encoder)
                encoderSession.release()
            }
            else -> {
                val future = target as j_2
                // Ordinal 0 emits only PexEvent; 1 emits ChatEvent, PipelineEvent, then PexEvent;
                // 2 emits PipelineEvent then PexEvent; any other state emits nothing.
                when ((value as PermissionState).ordinal) {
                    0 -> Unit
                    1 -> {
                        future.b(ChatEvent())
                        future.b(PipelineEvent())
                    }
                    2 -> future.b(PipelineEvent())
                    else -> return
                }
                future.b(PexEvent.create())
            }
        }
    }
}

package foreground

import android.content.Context
import android.content.Intent
import androidx.work.impl.foreground.SystemForegroundService
import processing.WorkSpecs
import worker.ForegroundSpec

/** Builds the intents that move works into the foreground service. */
object ForegroundDispatcher {
    /** Starts the foreground service for the work [id] with the notification of [spec]. */
    @JvmStatic
    fun createStartIntent(context: Context, id: WorkSpecs.GenerationalId, spec: ForegroundSpec): Intent =
        Intent(context, SystemForegroundService::class.java)
            .setAction("ACTION_START_FOREGROUND")
            .putExtra("KEY_WORKSPEC_ID", id.workSpecId)
            .putExtra("KEY_GENERATION", id.generation)
            .putExtra("KEY_NOTIFICATION_ID", spec.notificationId)
            .putExtra("KEY_FOREGROUND_SERVICE_TYPE", spec.foregroundServiceType)
            .putExtra("KEY_NOTIFICATION", spec.notification)
}

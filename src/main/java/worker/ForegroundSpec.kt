package worker

import android.app.Notification

/** What a worker shows while it runs in the foreground: its notification, the id to post it under and the service type. */
class ForegroundSpec(
    @JvmField val notificationId: Int,
    @JvmField val notification: Notification,
    @JvmField val foregroundServiceType: Int,
)

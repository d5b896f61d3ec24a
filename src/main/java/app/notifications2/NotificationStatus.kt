package app.notifications2

/** The push status the app keeps and the system's display permission. */
data class NotificationStatus(val pushStatus: String, val permissionStatus: String)

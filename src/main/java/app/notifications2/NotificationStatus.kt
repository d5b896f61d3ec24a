package app.notifications2

/** The app's notification status: whether the user opted in to push, and the display permission's status. */
data class NotificationStatus(val isOptedIn: Boolean, val permissionStatus: Any?)

package app.push

/** Whether the user opted in to push notifications in the app's settings. */
class PushSettings(@JvmField var userNotificationsEnabled: Boolean, @JvmField var pushToken: String?) {
    /** opted_in with a token while notifications are enabled, otherwise opted_out. */
    fun currentStatus(): String = if (userNotificationsEnabled && pushToken != null) "opted_in" else "opted_out"
}

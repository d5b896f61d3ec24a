/*
 * Opens the private "notification_settings" preferences on each call, and carries the default for
 * showing foreground notifications.
 */
package app.notifications2

import android.content.Context
import android.content.SharedPreferences

/**
 * The notification settings of the app: the preferences they are kept in, and whether
 * foreground notifications are shown while the user has not chosen.
 */
class NotificationConfig(
    private val context: Context,
    @JvmField val foregroundDefault: Boolean,
) {
    /**
     * The context is asked again on each call; within a process Android returns the same
     * SharedPreferences instance for the same name.
     */
    fun getPreferences(): SharedPreferences =
        context.getSharedPreferences("notification_settings", Context.MODE_PRIVATE)
}

/*
 * Serves bridge calls against the app context: reading the notification permission and writing
 * channel attributes into shared preferences.
 */
package host

import android.app.NotificationManager
import android.content.Context
import app.channels.ChannelWriter

/** What the Flutter bridge works on: the app's context, its notification state and attributes. */
class PluginManager(val context: Context) {
    /** Whether the user lets the app post notifications, read once the call is made. */
    suspend fun awaitNotificationStatus(): Map<String, Any?> {
        // Reads the setting at call time; nothing here suspends.
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return mapOf("areNotificationsAllowed" to manager.areNotificationsEnabled())
    }

    /**
     * A writer of the app's channel attributes, kept in the [ATTRIBUTES] preferences as JSON
     * text: "set" stores the value under its name, "remove" drops the name. One commit is applied
     * in one edit.
     */
    fun channelWriterProvider(): ChannelWriter = ChannelWriter { updates ->
        val editor = context.getSharedPreferences(ATTRIBUTES, Context.MODE_PRIVATE).edit()
        for (update in updates) {
            // Any action other than "set" removes the name, and the stored text is the value's
            // toString.
            if (update.action == "set") {
                editor.putString(update.name, update.value.toString())
            } else {
                editor.remove(update.name)
            }
        }
        // apply commits in memory at once and writes to disk in the background, so the whole batch
        // lands as one edit.
        editor.apply()
    }

    companion object {
        const val ATTRIBUTES = "channel_attributes"
    }
}

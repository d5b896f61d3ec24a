/*
 * NotificationManager.cancel removes only a notification whose tag and id both match what it was
 * posted with; a null tag matches an untagged one.
 */
package notifications

import android.app.NotificationManager
import android.content.Context

/** Works on the notifications the app has posted. */
class NotificationsHelper(private val context: Context) {
    /** Cancels the notification posted with this id and tag (null for none). */
    fun cancel(id: Int, tag: String?) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(tag, id)
    }
}

/*
 * Picks the notification text: a non-blank note wins, then the message body as text, and for a
 * null item or a blank body a fixed string resource.
 */
package us.zoom.proguard

import android.content.Context
import us.zoom.videomeetings.R

/** The words of a reminder's notification: the user's note, else the message's text. */
object ReminderBodyUtil {
    @JvmStatic
    fun buildNotificationBody(item: com.belrozo.videobox.view.mm.MMMessageItem?, note: String?, context: Context): String {
        if (!note.isNullOrBlank()) return note
        val text = item?.messageBody?.toString()
        return if (text.isNullOrBlank()) context.getString(R.string.zm_mm_reminders_notification_body_p6) else text
    }
}

package app.data

import android.net.Uri
import app.provider.ChatProviderContract

/** The table of the chat notifications kept by the widget's content provider, one row a notification (CHATID). */
object NotificationsTable {
    const val TABLE = "SIQ_NOTIFICATIONS"

    @JvmField
    val CONTENT_URI: Uri = Uri.parse("content://${ChatProviderContract.AUTHORITY}/$TABLE")
}

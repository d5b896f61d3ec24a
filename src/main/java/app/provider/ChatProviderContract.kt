/*
 * Joins the authority and table name into one content URI, parsed once at class load, for every
 * query of the conversations.
 */
package app.provider

import android.net.Uri

/** Where the widget's conversations are kept: the chats table of the widget's content provider. */
object ChatProviderContract {
    const val AUTHORITY = "uk.elvivel.pathfinder.siqconversations"

    /** The table of the conversations, one row a chat (CHATID). */
    const val TABLE = "SIQ_CONVERSATIONS"

    @JvmField
    val CONTENT_URI: Uri = Uri.parse("content://$AUTHORITY/$TABLE")
}

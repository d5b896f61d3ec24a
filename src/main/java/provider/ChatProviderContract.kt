/*
 * A second name for the chats URI of the widget's provider.
 */
package provider

import android.net.Uri

/**
 * The chats table as the chat's incoming-message jobs (app.chat.message) name it: the same table
 * of the widget's conversations provider (app.provider.ChatContentProvider), a row a chat (CHATID).
 */
object ChatProviderContract {
    /**
     * Read once, when this object is first used, so both names hold the same Uri.
     */
    @JvmField
    val CONTENT_URI: Uri = app.provider.ChatProviderContract.CONTENT_URI
}

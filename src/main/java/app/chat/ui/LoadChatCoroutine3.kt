/*
 * Loading a chat here only calls leaveMissedChat with the chat's chid.
 */
package app.chat.ui

import com.zoho.livechat.android.models.SalesIQChat

internal suspend fun ChatFragment.loadChat(chat: SalesIQChat) {
    val ch = chat.chid
    leaveMissedChat(ch)
}

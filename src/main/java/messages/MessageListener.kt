/*
 * Two callbacks, each given the whole Message, whether new or changed.
 */
package messages

import com.zoho.livechat.android.modules.messages.domain.entities.Message

/** Told as a chat's messages are added or changed. */
interface MessageListener {
    fun onMessageAdded(message: Message)

    fun onMessageUpdated(message: Message)
}

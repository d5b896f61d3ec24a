/*
 * Reads delayChannel until it closes, one message at a time: the message status is set to true,
 * held for the paired delay in milliseconds, then reset to null.
 */
package app.chat.message

import kotlinx.coroutines.delay

suspend fun messageSyncCoroutine(
    messageHandler: ChatMessageHandler
) {
    for (pair in messageHandler.delayChannel) {
        messageHandler.getChatSyncer()
            .updateMessageStatus(pair.first.chatId, pair.first.messageId, true)
        delay(pair.second.toLong())
        messageHandler.getChatSyncer()
            .updateMessageStatus(pair.first.chatId, pair.first.messageId, null)
    }
}

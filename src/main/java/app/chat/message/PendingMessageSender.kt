/*
 * After a two-second wait, sends the processor's pending entity through its chat syncer, if one is
 * set.
 */
package app.chat.message

class PendingMessageSender(private val repository: ChatMessageProcessor) {
    suspend fun send() {
        kotlinx.coroutines.delay(2000)
        if (repository.pendingEntity != null) {
            repository.getChatSyncer().sendMessage(repository.pendingEntity!!, false)
        }
    }
}

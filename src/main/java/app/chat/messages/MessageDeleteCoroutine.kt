/*
 * Deletes the visitor's stored messages via the delete use case's message store.
 */
package app.chat.messages

suspend fun deleteMessages(visitorId: String) {
    ChatServiceScope.messageDeleteUseCase.value.repository.messageStore().deleteMessages(visitorId)
}

/*
 * Clears one chat for the given user through the clear-chat repository, passing null for the three
 * remaining arguments.
 */
package app.chat.messages

internal class ClearChatJob(
    private val chatId: String,
    private val userId: String
) {
    suspend internal fun run() {
        ChatServiceScope
            .clearChatUseCase
            .value
            .repository
            .suspendRepository()
            .clearChat(
                chatId,
                null,
                null,
                userId,
                null
            )
    }
}

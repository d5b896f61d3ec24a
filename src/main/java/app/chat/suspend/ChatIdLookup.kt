/*
 * Adapts MessageRepository.loadChat into a (String, Long) function value bound to one repository
 * instance.
 */
package app.chat.suspend

class ChatIdLookup(
    private val owner: MessageRepository,
    private val kind: Int
) : (String, Long) -> Any? {

    override fun invoke(chatId: String, longValue: Long): Any? {
        return MessageRepository.loadChat(owner, chatId, longValue)
    }
}

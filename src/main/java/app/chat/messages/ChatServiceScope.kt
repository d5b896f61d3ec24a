package app.chat.messages

import app.chat3.MessageRepository
import app.messages.usecase.MessageUpdater

/**
 * The chat's message use cases, shared by the message jobs of this package; each is made on first
 * use, over the kept messages' repository.
 */
object ChatServiceScope {
    /** Changes what a kept message carries. */
    @JvmField
    val messageUpdater: Lazy<MessageUpdater> = lazy { MessageUpdater(MessageRepository()) }
}

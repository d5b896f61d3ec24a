package app.chat3

import app.chat.ChatModule
import app.datastore.DataStore

/**
 * Provides the data store (index 0) or the chat module (any other index) for [owner]'s application.
 */
internal class RepositoryProvider(
    private val owner: MessageRepository,
    private val index: Int
) : () -> Any {

    /**
     * Both branches resolve from the owner's application each call; any non-zero index returns the
     * chat module.
     */
    override operator fun invoke(): Any = when (index) {
        0 -> DataStore.getInstance(owner.application)
        else -> ChatModule.getInstance(owner.application)
    }
}

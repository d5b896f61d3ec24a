/*
 * Acts as a no-argument supplier for one of four process-wide singletons chosen by kind: chat
 * repository for 0, media repository for 1, data store for 2, message repository for anything
 * else. Each branch creates its instance only when none is stored.
 */
package app.media2

import android.app.Application
import app.chat3.MessageRepository
import app.chat.ChatRepository
import app.media.MediaRepository
import app.store.DataStore

/**
 * Lazily supplies the shared repository and store singletons; [kind] selects which one is returned.
 */
internal class ServiceFactory(
    locator: ServiceLocator?,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // Checking and storing under one lock stops two threads from each building a
        // ChatRepository.
        0 -> synchronized(ChatRepository.lock) {
            ChatRepository.instance ?: ChatRepository().also { ChatRepository.instance = it }
        }
        1 -> synchronized(MediaRepository.lock) {
            MediaRepository.instance ?: MediaRepository().also { MediaRepository.instance = it }
        }
        2 -> {
            @Suppress("UNUSED_VARIABLE")
            val app: Application = ServiceLocator.application
            synchronized(DataStore.lock) {
                DataStore.instance ?: DataStore().also { DataStore.instance = it }
            }
        }
        else -> {
            // Only the message repository is built with the Application.
            val app: Application = ServiceLocator.application
            synchronized(MessageRepository.lock) {
                MessageRepository.instance
                    ?: MessageRepository(app).also { MessageRepository.instance = it }
            }
        }
    }
    companion object {
        val primary = ServiceFactory(null, 0)
        val secondary = ServiceFactory(null, 1)
    }
}

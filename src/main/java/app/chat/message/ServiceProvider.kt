package app.chat.message

import app.chat.suspend.MessageRepository
import config.AppConfig
import defaults.DefaultFactory
import session.SessionStore
import storage.ApplicationStorage

class ServiceProvider(private val kind: Int) :
    Function0<Any?> {

    constructor(handler: ChatMessageHandler, kind: Int) : this(kind)

    override fun invoke(): Any? {
        return when (this.kind) {
            0 -> DefaultFactory.create(Int.MAX_VALUE, null, null, 6)
            1 -> AppConfig

            2 -> MessageRepository.getInstance()
            3 -> SessionStore.getInstance(ChatMessageHandler.getApplication())
            else -> ApplicationStorage.getInstance(
                ChatMessageHandler.getApplication()
            )
        }
    }

    companion object {
        val cacheProvider: Function0<*> = ServiceProvider(0)

        val configProvider: Function0<*> = ServiceProvider(1)

        val messageStoreProvider: Function0<*> = ServiceProvider(2)
    }
}

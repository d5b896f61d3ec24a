/*
 * Picks one of four shared services by index and hands the module's application to constructors
 * that need it. For indices 0 to 2, the null check and the creation both happen while that class's
 * lock is held, so the first call creates the instance and later calls reuse the stored one.
 */
package app.chat

import local.LocalStore
import repository.ChatRepository
import app.chat.form.ChatService
import store.DataStore

// Each index lazily creates and returns one shared instance.
internal class SingletonFactory(
    private val index: Int,
    private val module: ChatModule
) : () -> Any {

    override fun invoke(): Any = when (index) {
        0 -> synchronized(ChatService.lock) {
            ChatService.instance ?: ChatService(module.application).also { ChatService.instance = it }
        }
        1 -> synchronized(DataStore.lock) {
            DataStore.instance ?: DataStore().also { DataStore.instance = it }
        }
        2 -> synchronized(ChatRepository.lock) {
            ChatRepository.instance ?: ChatRepository(module.application).also { ChatRepository.instance = it }
        }
        else -> LocalStore.instance ?: synchronized(LocalStore.lock) {
            LocalStore(module.application).also { LocalStore.instance = it }
        }
    }
}

/*
 * Five singleton function objects hand out dependencies by index. Indices 0, 1 and 4 return a
 * process-wide instance, created on the first call under that class's lock and kept in its
 * instance field. Indices 2 and 3 build a new resolver on every call.
 */
package app.chat

import conversation.fields.DisplayFieldsResolver
import conversation.fields.SecretFieldsResolver
import media.MediaRepository
import messages.MessageRepository
import settings.AppSettings

internal open class ServiceFactory(private val index: Int) : () -> Any {

    object FIRST : ServiceFactory(0)
    object SECOND : ServiceFactory(1)
    object THIRD : ServiceFactory(2)
    object FOURTH : ServiceFactory(3)
    object FIFTH : ServiceFactory(4)

    override fun invoke(): Any = when (index) {
        0 -> synchronized(AppSettings.lock) {
            AppSettings.instance ?: AppSettings().also { AppSettings.instance = it }
        }
        1 -> synchronized(MediaRepository.lock) {
            MediaRepository.instance ?: MediaRepository().also { MediaRepository.instance = it }
        }
        /**
         * Indices 2 and 3 keep no shared instance, so each call yields a distinct resolver.
         */
        2 -> DisplayFieldsResolver()
        3 -> SecretFieldsResolver()
        else -> synchronized(MessageRepository.lock) {
            MessageRepository.instance ?: MessageRepository().also { MessageRepository.instance = it }
        }
    }
}

/*
 * Three singleton function objects build notification dependencies by index. Indices 0 and 1
 * create a fresh settings reader or updater around Dependencies.notificationsRepository. Index 2
 * returns the single NotificationsRepository, created on the first call while its lock is held.
 */
package app.notifications

import data.NotificationsRepository
import usecases.NotificationSettingsProvider
import usecases.NotificationSettingsUpdater

internal open class NotificationsProviderFactory(private val index: Int) : () -> Any {

    object FIRST : NotificationsProviderFactory(0)
    object SECOND : NotificationsProviderFactory(1)
    object THIRD : NotificationsProviderFactory(2)

    override fun invoke(): Any = when (index) {
        0 -> NotificationSettingsProvider(Dependencies.notificationsRepository.value)
        1 -> NotificationSettingsUpdater(Dependencies.notificationsRepository.value)
        else -> synchronized(NotificationsRepository.lock) {
            NotificationsRepository.instance
                ?: NotificationsRepository().also { NotificationsRepository.instance = it }
        }
    }
}

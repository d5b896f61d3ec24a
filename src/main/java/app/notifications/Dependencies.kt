/*
 * Builds the notifications repository once, on first access, from the THIRD provider factory, and
 * casts it to its type.
 */
package app.notifications

import data.NotificationsRepository

/** The notification settings' shared objects, each made on first use. */
internal object Dependencies {
    val notificationsRepository: Lazy<NotificationsRepository> =
        lazy { NotificationsProviderFactory.THIRD.invoke() as NotificationsRepository }
}

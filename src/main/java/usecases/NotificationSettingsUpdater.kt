package usecases

import data.NotificationsRepository

/** Writes the notification settings to the repository. */
class NotificationSettingsUpdater(val repository: NotificationsRepository)

package usecases

import data.NotificationsRepository

/** Reads the notification settings from the repository. */
class NotificationSettingsProvider(val repository: NotificationsRepository)

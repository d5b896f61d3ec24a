package usecases

import repository.NotificationsStore

/** Reaches the triggers' stored settings (their scheduled alarms). */
class SharedHolder(val repository: NotificationsStore)

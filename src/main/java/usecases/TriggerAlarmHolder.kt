package usecases

import repository.NotificationsStore

/** Reads an action's scheduled trigger alarm. */
class TriggerAlarmHolder(val repository: NotificationsStore)

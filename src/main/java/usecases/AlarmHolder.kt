package usecases

import repository.NotificationsStore

/** Reads the id of the trigger last carried out for an action. */
class AlarmHolder(val repository: NotificationsStore)

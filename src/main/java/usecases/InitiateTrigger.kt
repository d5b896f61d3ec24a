package usecases

import repository.NotificationsStore

/** Carries out an action's trigger. */
class InitiateTrigger(val repository: NotificationsStore)

package usecases

import repository.NotificationsStore

/** Clears what is kept for an action's triggers. */
class BubbleHolder(val repository: NotificationsStore)

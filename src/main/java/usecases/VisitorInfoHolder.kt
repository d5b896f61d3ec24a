package usecases

import repository.NotificationsStore

/** Keeps the visitor's encrypted info an action's trigger is sent with. */
class VisitorInfoHolder(val repository: NotificationsStore)

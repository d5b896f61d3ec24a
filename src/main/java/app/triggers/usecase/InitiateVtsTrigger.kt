package app.triggers.usecase

import repository.NotificationsStore

/** Starts a visitor-action (VTS) trigger; it holds the kept triggers only. */
class InitiateVtsTrigger(val repository: NotificationsStore)

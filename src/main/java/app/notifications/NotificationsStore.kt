package app.notifications

/** The widget's kept triggers, under the name the singleton providers import. */
typealias NotificationsStore = repository.NotificationsStore

package app.notify

/** What identifies a chat action's entry: who sent the card, the action's label, name and title. */
class NotificationParams(val sender: String?, val body: String, val subtitle: String?, val title: String?)

package app.network.adapter

/** An action of a notification; `app.notifications2.NotificationSettingsDecoder.ALWAYS_TRUE` accepts every one. */
open class ActionItem

package app.notifications2

/** An action of a notification; [NotificationSettingsDecoder.ALWAYS_TRUE] accepts every one. */
open class ActionItem

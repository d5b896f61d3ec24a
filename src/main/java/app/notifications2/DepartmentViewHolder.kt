package app.notifications2

/**
 * The notification settings of the device and user, as [NotificationSettingsDecoder] reads them;
 * the permission status is null when the JSON has none.
 */
class DepartmentViewHolder(
    val notificationPermissionStatus: String?,
    val isUserNotificationsEnabled: Boolean,
    val areNotificationsAllowed: Boolean,
    val isPushPrivacyFeatureEnabled: Boolean,
    val isPushTokenRegistered: Boolean,
    val isUserOptedIn: Boolean,
    val isOptedIn: Boolean,
)

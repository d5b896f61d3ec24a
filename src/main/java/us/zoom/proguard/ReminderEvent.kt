package us.zoom.proguard

/**
 * The reminders list as it stands: the reminders to show, whether the data was loaded (isDataReady),
 * and how many reminders were dropped as no longer available (removedCount).
 */
class ReminderEvent(val items: List<ReminderItem>, val isDataReady: Boolean, val removedCount: Int)

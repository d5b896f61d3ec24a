/*
 * Sorts scheduled messages by scheduled time, earliest first, for the Oldest order.
 */
package com.belrozo.videobox.viewmodel

import us.zoom.proguard.ScheduledMessageItem

class ScheduledTimeAscending: Comparator<ScheduledMessageItem> {
    override fun compare(
        a: ScheduledMessageItem,
        b: ScheduledMessageItem
    ): Int = compareValues(a.scheduledTime, b.scheduledTime)
}

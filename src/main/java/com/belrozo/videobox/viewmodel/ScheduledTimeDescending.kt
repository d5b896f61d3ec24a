/*
 * Sorts scheduled messages by scheduled time, latest first, for the MostRecent order.
 */
package com.belrozo.videobox.viewmodel

import us.zoom.proguard.ScheduledMessageItem

class ScheduledTimeDescending: Comparator<ScheduledMessageItem> {
    override fun compare(
        a: ScheduledMessageItem,
        b: ScheduledMessageItem
    ): Int = compareValues(b.scheduledTime, a.scheduledTime)
}

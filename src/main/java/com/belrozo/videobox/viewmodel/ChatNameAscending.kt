/*
 * Sorts scheduled messages A to Z by their chat session's display name, which is looked up again
 * on every comparison.
 */
package com.belrozo.videobox.viewmodel

import us.zoom.proguard.ScheduledMessageItem

class ChatNameAscending(val viewModel: DraftsScheduleViewModel): Comparator<ScheduledMessageItem> {
    override fun compare(
        a: ScheduledMessageItem,
        b: ScheduledMessageItem
    ): Int {
        val aName = viewModel.chatInfoRepository.getSessionDisplayName(a.sessionId)
        val bName = viewModel.chatInfoRepository.getSessionDisplayName(b.sessionId)
        // If a name is null, compareValues puts it before any non-null name.
        return compareValues(aName, bName)
    }
}

/*
 * Sorts scheduled messages Z to A by their chat session's display name, which is looked up again
 * on every comparison.
 */
package com.belrozo.videobox.viewmodel

import us.zoom.proguard.ScheduledMessageItem

class ChatNameDescending(val viewModel: DraftsScheduleViewModel): Comparator<ScheduledMessageItem> {
    override fun compare(
        a: ScheduledMessageItem,
        b: ScheduledMessageItem
    ): Int {
        val aName = viewModel.chatInfoRepository.getSessionDisplayName(a.sessionId)
        val bName = viewModel.chatInfoRepository.getSessionDisplayName(b.sessionId)
        // Swapping the arguments reverses the order, so a null name sorts last.
        return compareValues(bName, aName)
    }
}

/*
 * Scrolls the reminders list smoothly to each position the view model emits.
 */
package com.belrozo.videobox.view.mm

import kotlinx.coroutines.flow.FlowCollector

class ReminderCountCollector(
    private val fragment: MMRemindersFragment
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) = scrollToPosition(value)

    private fun scrollToPosition(value: Int) {
        // Negative values are skipped, so -1 leaves the list where it is.
        if (value >= 0) {
            fragment.binding.recyclerView.smoothScrollToPosition(value)
        }
    }
}

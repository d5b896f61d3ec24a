/*
 * Starts three independent coroutines in the receiver scope. Each one feeds a view-model flow of
 * the fragment into its own collector and runs until its flow completes or the scope is cancelled.
 */
package com.belrozo.videobox.view.mm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.collectReminderState(fragment: MMRemindersFragment) {
    launch {
        fragment.viewModel.highlightFlow
            .collect(ReminderCountCollector(fragment))
    }
    launch {
        fragment.viewModel.unreadFlow
            .collect(ReminderToastCollector(fragment))
    }
    launch {
        fragment.viewModel.dueFlow
            .collect(ReminderDialogCollector(fragment))
    }
}

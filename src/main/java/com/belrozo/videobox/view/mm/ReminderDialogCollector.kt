/*
 * For each positive count emitted, shows an error dialog with a plural message and replaces any
 * dialog the fragment already holds.
 */
package com.belrozo.videobox.view.mm

import kotlinx.coroutines.flow.FlowCollector
import us.zoom.proguard.ErrorDialogHelper
import us.zoom.videomeetings.R

class ReminderDialogCollector(
    private val fragment: MMRemindersFragment
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) = showNoLongerAvailableDialog(value)

    private fun showNoLongerAvailableDialog(counts: Int) {
        // Zero, negative counts and a detached fragment do nothing. The context check keeps
        // requireContext below from throwing.
        if (counts > 0 && fragment.context != null) {
            // counts is passed twice: once to pick the plural form and once as the format
            // argument.
            val quantityString = fragment.requireContext()
                .resources
                .getQuantityString(
                    R.plurals.zm_mm_reminders_messages_no_longer_available_285622,
                    counts,
                    counts
                )
            // Dismiss the old dialog before storing the new one, so only the latest stays on
            // screen.
            fragment.reminderDialog?.dismiss()
            fragment.reminderDialog = us.zoom.proguard.ErrorDialogHelper
                .show(fragment.requireActivity(), quantityString)
        }
    }
}

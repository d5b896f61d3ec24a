/*
 * Shows a toast for each string resource id emitted, with the text resolved through the fragment.
 */
package com.belrozo.videobox.view.mm

import kotlinx.coroutines.flow.FlowCollector
import us.zoom.proguard.ToastUtils

class ReminderToastCollector(
    private val fragment: MMRemindersFragment
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) = showMessage(value)

    private fun showMessage(value: Int) {
        // The fragment must still be attached, because getString needs its context.
        ToastUtils.show(fragment.getString(value), 1)
    }
}

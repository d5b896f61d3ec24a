/*
 * Forwards each converted shortcut list into the view model's composeShortcuts LiveData, so UI
 * observers receive it on the main thread.
 */
package com.belrozo.videobox.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import us.zoom.proguard.ComposeShortcutItem2

internal class ComposeShortcutsCollector(
    private val viewModel: MMThreadsFragmentViewModel
) : FlowCollector<List<ComposeShortcutItem2>> {

    override suspend fun emit(value: List<ComposeShortcutItem2>) {
        // postValue may run off the main thread; if several lists arrive before delivery,
        // observers may only see the last one.
        viewModel.getComposeShortcutsList().postValue(value)
    }

}

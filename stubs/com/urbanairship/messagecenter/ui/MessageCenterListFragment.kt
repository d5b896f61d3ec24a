// Stand-in for Airship Message Center's list fragment (an AAR SDK; obfuscated member names): L6
// turns editing on or off, K6 is its view model, b3 its message bar.
package com.urbanairship.messagecenter.ui

import androidx.fragment.app.Fragment
import inboxbar.MessageBarController

open class MessageCenterListFragment(private val viewModel: MessageListViewModel) : Fragment() {
    var isEditing = false
        private set

    @JvmField
    var b3: MessageBarController? = null

    fun L6(editing: Boolean) {
        isEditing = editing
    }

    fun K6(): MessageListViewModel = viewModel
}

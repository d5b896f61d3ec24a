// Stand-in for Airship Message Center's message fragment (an AAR SDK; obfuscated member names): L6
// is its view model holding the message shown, f3 the listener told of a click on it, K6 deletes it.
package com.urbanairship.messagecenter.ui

import androidx.fragment.app.Fragment
import inbox.InboxMessage

open class MessageCenterMessageFragment : Fragment() {
    fun interface OnMessageClickListener {
        fun onMessageClicked(message: InboxMessage)
    }

    class MessageViewModel {
        var message: InboxMessage? = null

        fun currentMessage(): InboxMessage? = message
    }

    private val viewModel = MessageViewModel()
    val deleted = ArrayList<InboxMessage>()

    @JvmField
    var f3: OnMessageClickListener? = null

    fun L6(): MessageViewModel = viewModel

    fun K6(message: InboxMessage) {
        deleted += message
        if (viewModel.message === message) viewModel.message = null
    }
}

/*
 * Holds the chat list's view model in a public field, null until something assigns it.
 */
package chatlist

import androidx.fragment.app.Fragment

/** The list of the visitor's chats; its view model is set once the list is shown. */
class ChatListFragment : Fragment() {
    @JvmField
    var listViewModel: ChatListViewModel? = null
}

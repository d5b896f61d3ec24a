package conversations

import androidx.fragment.app.Fragment

/** Holds the conversations screen's content: the list, or a chat opened from it ([contentFragment]). */
class ConversationsHostFragment : Fragment() {
    @JvmField
    var contentFragment: Fragment? = null
}

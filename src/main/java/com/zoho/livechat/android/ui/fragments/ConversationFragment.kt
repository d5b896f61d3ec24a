/*
 * Base fragment holding the current search text, which starts empty, and a search view model. The
 * view model is built directly with each fragment instance, not obtained from a ViewModelProvider.
 */
package com.zoho.livechat.android.ui.fragments

import androidx.fragment.app.Fragment
import searchtasks.ConversationSearchViewModel

/**
 * The conversations list inside the host (the home screen's list, fragments.ConversationsFragment, is one): the
 * query typed in search ([h3]) and its view model ([i3]), whose matches the list shows while a query is typed.
 */
open class ConversationFragment : Fragment() {
    @JvmField
    var h3: String = ""

    @JvmField
    val i3 = ConversationSearchViewModel()
}

package com.zoho.livechat.android.ui.fragments

import androidx.fragment.app.Fragment
import searchtasks.ConversationSearchViewModel

/** The conversations list inside the host: the query typed in search ([h3]) and its view model ([i3]). */
class ConversationFragment : Fragment() {
    @JvmField
    var h3: String = ""

    @JvmField
    val i3 = ConversationSearchViewModel()
}

package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

import androidx.fragment.app.Fragment

/** The base of the knowledge base screens. */
open class KnowledgeBaseBaseFragment : Fragment() {
    /** What the screen shows: an ArticleData while it shows an article; null before it loads. */
    var shown: Any? = null

    /** Whether the article shown offers the chat buttons; null while not known. */
    var offersChat: Boolean? = null

    fun O6(): Any? = shown

    fun P6(): Boolean? = offersChat
}

/*
 * Gives every knowledge base screen two settable fields, the screen shown within and whether chat
 * is offered, with plain getters O6 and P6 for them.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

import androidx.fragment.app.Fragment

/** The base of the knowledge base screens. */
open class KnowledgeBaseBaseFragment : Fragment() {
    /** The screen it shows within: the articles screen (ArticleData) while it shows articles; null before it loads. */
    var shown: Any? = null

    /** Whether the articles shown offer the chat buttons; null while not known. */
    var offersChat: Boolean? = null

    fun O6(): Any? = shown

    fun P6(): Boolean? = offersChat
}

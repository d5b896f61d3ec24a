package com.zoho.livechat.android.modules.common.ui.activities

import androidx.appcompat.app.AppCompatActivity
import fragments.ConversationsFragment

/** The chat widget's home screen, holding the visitor's conversations. */
open class SalesIQActivity : AppCompatActivity() {
    val conversationsFragment = ConversationsFragment()

    /** The app's status changed: shows the connection state anew. */
    fun J() {
        conversationsFragment.refreshConnectionState()
    }

    /** The chats changed: refreshes the conversations. */
    fun F() {
        conversationsFragment.refreshConversations()
    }
}

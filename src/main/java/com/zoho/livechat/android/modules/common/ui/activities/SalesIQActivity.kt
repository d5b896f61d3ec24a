package com.zoho.livechat.android.modules.common.ui.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.chat.ui5.ViewSetupLambda
import com.zoho.livechat.android.utils.LiveChatUtil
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

    /** The screen's views. */
    lateinit var j0: SalesIQBinding

    /** The banner laid over the screen while a chat is set up from it; made when first needed. */
    val u0 = lazy(ViewSetupLambda(this, 1))

    /** Whether a chat being set up is shown (the banner and the chat container, not the floating button). */
    var v0 = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        j0 = SalesIQBinding(this)
        setContentView(j0.root)
        if (supportFragmentManager.findFragmentById(j0.container.id) == null) {
            supportFragmentManager.beginTransaction()
                .replace(j0.container.id, conversationsFragment, ConversationsFragment::class.java.name)
                .commit()
        }
    }

    /** Each time the screen comes back, its title, connection state and menu are shown anew. */
    override fun onResume() {
        super.onResume()
        ViewSetupLambda(this, 0).invoke()
    }

    /** Shows the conversations' title set for the widget, if one is set, as the screen's title. */
    fun Z() {
        LiveChatUtil.getConversationTitle()?.let { title = it }
    }

    /** The menu is drawn anew for the current state. */
    fun M() {
        invalidateOptionsMenu()
    }
}

package com.zoho.livechat.android.ui.activities

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.ui.ChatFragment
import app.ui4.BackStackListener
import com.zoho.livechat.android.R

/**
 * Shows one chat: it hosts ChatFragment in its container and hands it the intent's extras (the
 * chat's ids, the question, the start flags) as the fragment's arguments. Its back stack's changes go to
 * BackStackListener (kind 0), which shows its bar over the chat and marks the chat shown. The bar
 * is the screen's action bar: it holds the chat's menu.
 */
class ChatActivity : AppCompatActivity() {
    /** The screen's views: the root. */
    class Views(val root: ConstraintLayout)

    /** The screen's views. */
    var j0: Views? = null

    /** The screen's bar over the chat's container (with the screen's title). */
    var o0: Toolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = R.id.siq_chat_fragment_container
        val bar = Toolbar(this)
        bar.title = title
        o0 = bar
        val root = ConstraintLayout(this)
        root.addView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(bar, LinearLayout.LayoutParams(-1, -2))
            addView(container, LinearLayout.LayoutParams(-1, 0, 1f))
        })
        j0 = Views(root)
        setContentView(root)
        // The bar shows the screen's menu (ChatFragment's items).
        setSupportActionBar(bar)
        supportFragmentManager.addOnBackStackChangedListener(BackStackListener(this, 0))
        if (supportFragmentManager.findFragmentById(R.id.siq_chat_fragment_container) == null) {
            val fragment = ChatFragment()
            fragment.arguments = intent.extras ?: Bundle()
            supportFragmentManager.beginTransaction()
                .replace(R.id.siq_chat_fragment_container, fragment, ChatFragment::class.java.name)
                .commit()
        }
    }
}

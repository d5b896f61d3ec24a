package com.zoho.livechat.android.ui.activities

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.chat.ui.ChatFragment
import com.zoho.livechat.android.R

/**
 * Shows one chat: it hosts ChatFragment in its container and hands it the intent's extras (the
 * chat's ids, the question, the start flags) as the fragment's arguments.
 */
class ChatActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = R.id.siq_chat_fragment_container
        setContentView(container)
        if (supportFragmentManager.findFragmentById(R.id.siq_chat_fragment_container) == null) {
            val fragment = ChatFragment()
            fragment.arguments = intent.extras ?: Bundle()
            supportFragmentManager.beginTransaction()
                .replace(R.id.siq_chat_fragment_container, fragment, ChatFragment::class.java.name)
                .commit()
        }
    }
}

/*
 * Hosts the pre-chat form in a FrameLayout built in code. The container's id is kept across
 * recreation so that restored fragments land in the same view. onCreate adds the form fragment
 * only when none with its tag exists yet. It passes the intent's extras as the fragment's
 * arguments and puts the fragment on the back stack.
 */
package com.zoho.livechat.android.modules.common.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.chat.ui3.ChatFragment

/**
 * The pre-chat form screen: it hosts the form fragment and hands it the intent's extras (the
 * chat id, whether a call is asked for, whether the screen may close after the call) as the
 * fragment's arguments. The form is put on the back stack, so that once it is popped (back, or the form
 * going) app.ui4.BackStackListener kind 1 closes the screen.
 */
class PreChatFormActivity : AppCompatActivity() {
    private var containerId = View.NO_ID

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CONTAINER_ID, containerId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        // With no saved state, or with NO_ID saved, a new id is generated. Otherwise the saved id
        // is reused: for example, a saved 12 gives the new container id 12.
        val savedId = savedInstanceState?.getInt(KEY_CONTAINER_ID, View.NO_ID) ?: View.NO_ID
        container.id = if (savedId != View.NO_ID) savedId else View.generateViewId()
        containerId = container.id
        setContentView(container)
        // The listener is registered on every creation, before any transaction, so pops after a
        // recreation also close the screen.
        supportFragmentManager.addOnBackStackChangedListener(app.ui4.BackStackListener(this, 1))
        // After recreation the fragment manager has already restored the form, and adding another
        // would stack a second copy.
        if (supportFragmentManager.findFragmentByTag(ChatFragment::class.java.name) != null) return
        val fragment = ChatFragment()
        // An intent without extras still gives the fragment an empty Bundle, never null arguments.
        fragment.arguments = intent.extras ?: Bundle()
        supportFragmentManager.beginTransaction()
            .replace(container.id, fragment, ChatFragment::class.java.name)
            .addToBackStack(null)
            .commit()
    }

    private companion object {
        const val KEY_CONTAINER_ID = "pre_chat_form_container_id"
    }
}

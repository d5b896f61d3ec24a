/*
 * Makes a single command edit text the whole view, then fills it from the text argument if one was
 * given, or else from the chat's active draft loaded in a coroutine. Either way onInputReady comes
 * after the fill, so the callback has to be set before the view is created or that call is not
 * heard. sendMessage later reads the same session and thread arguments and sends through the
 * messenger. It clears the field only on success and reports either a plain message or a thread
 * reply.
 */
package com.belrozo.videobox.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.belrozo.videobox.view.IMCommandEditText
import kotlinx.coroutines.launch
import us.zoom.proguard.ChatRepositoryProvider
import us.zoom.proguard.ChatSessionManager
import us.zoom.proguard.MessageSendCallback
import us.zoom.proguard.ZMFragmentBase

/**
 * The message input of a chat (or of a thread in it), a team chat's field (IMCommandEditText: a
 * copied link to a message or chat pastes as its label). Unless given a text, it loads the chat's
 * active draft, then tells the callback it is ready; sendMessage sends what it holds.
 */
class MMChatInputFragment : ZMFragmentBase() {

    /**
     * Set in onCreateView and null until then, so every use goes through a safe call.
     */
    private var input: EditText? = null
    private var callback: MessageSendCallback? = null

    fun setMessageSendCallback(callback: MessageSendCallback?) {
        this.callback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        IMCommandEditText(requireContext()).also { input = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sessionId = arguments?.getString(ARG_SESSION_ID)
        val threadId = arguments?.getString(ARG_THREAD_ID)
        val text = arguments?.getCharSequence(ARG_TEXT)
        // A given text, even an empty one, wins over the draft and skips the repository entirely.
        if (text != null) {
            input?.setText(text)
            callback?.onInputReady()
            return
        }
        // Tied to the view's lifecycle, so the load is cancelled if the view goes away before the
        // draft arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            val draft = ChatRepositoryProvider.getInstance(ChatSessionManager.getInstance())
                .getDraftsRepository().getActiveDraft(sessionId, threadId)
            input?.setText(draft?.text)
            callback?.onInputReady()
        }
    }

    /** Sends the input's text; a reply when the input is a thread's. Nothing happens when it is empty or the chat is unknown. */
    fun sendMessage() {
        val text = input?.text?.toString()
        if (text.isNullOrEmpty()) return
        val sessionId = arguments?.getString(ARG_SESSION_ID)
        val threadId = arguments?.getString(ARG_THREAD_ID)
        val messenger = ChatSessionManager.getInstance().zoomMessenger ?: return
        val messageId = messenger.sendMessage(sessionId, threadId, text) ?: return
        // Cleared only after the messenger returned an id; a send that gives no id leaves the text
        // in place for another try.
        input?.setText("")
        if (threadId.isNullOrEmpty()) {
            callback?.onMessageSent(sessionId, messageId, null)
        } else {
            callback?.onReplySent(sessionId, messageId)
        }
    }

    companion object {
        const val ARG_SESSION_ID = "sessionId"
        const val ARG_THREAD_ID = "threadId"
        const val ARG_TEXT = "text"
    }
}

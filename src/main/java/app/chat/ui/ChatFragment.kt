package app.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.models.SalesIQChat
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The chat conversation screen: the message list, newest message at the bottom (position 0), and
 * the input field below it. ChatActivity hosts it with the chat's ids as arguments.
 */
open class ChatFragment : Fragment() {
    /** The screen's views, under the names that app.chat.feedback.ChatMessageViews gives them. */
    class ViewHolder(
        val recyclerView: RecyclerView,
        val inputField: EditText
    )

    lateinit var chatViewHolder: ViewHolder
    var layoutManager: LinearLayoutManager? = null

    /** The chat on screen, once it is loaded from the kept chats. */
    @JvmField
    var chat: SalesIQChat? = null
    @JvmField
    var conversationId: String? = null
    @JvmField
    var chid: String? = null

    /** A view standing for a message on its way; while it is shown the input is left alone. */
    var pendingView: View? = null

    /** A scroll to the bottom is due once the input has the keyboard up. */
    var isInputEnabled = false

    /** The newest message is in view. */
    var isVisibleFlag = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = ConstraintLayout(context)
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        val recyclerView = RecyclerView(context)
        column.addView(recyclerView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val editText = EditText(context)
        column.addView(editText, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(column, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        chatViewHolder = ViewHolder(recyclerView, editText)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            conversationId = it.getString("acknowledgement_key")
            chid = it.getString("chid")
        }
        // The chat is looked up off the main thread: by its conversation id, else its chat id.
        lifecycleScope.launch {
            chat = withContext(Dispatchers.IO, suspendTask(ResolveChatFromIdsTask(this@ChatFragment, null))) as SalesIQChat?
        }
        // Item 0 is the newest message and sits at the bottom.
        val manager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true)
        layoutManager = manager
        chatViewHolder.recyclerView.layoutManager = manager
        chatViewHolder.recyclerView.addOnLayoutChangeListener(RecyclerHeightListener(this, Ref.IntRef()))
        chatViewHolder.inputField.setOnEditorActionListener(KeyboardHideListener(this))
    }

    /** Back on screen, the chat is read again, as it may have changed meanwhile. */
    override fun onResume() {
        super.onResume()
        if (chat != null) lifecycleScope.launch { refreshCurrentChat() }
    }

    /** Reads the chat with this chat id again from the kept chats. */
    suspend fun refreshChat(chid: String?) {
        chat = withContext(Dispatchers.IO, suspendTask(FetchChatByIdTask(chid, null))) as SalesIQChat?
    }

    /** The suspending block that one of the Java task classes (a SuspendLambda) is. */
    @Suppress("UNCHECKED_CAST")
    private fun suspendTask(task: Function2<Any?, Any?, Any?>) = task as suspend CoroutineScope.() -> Any?

    /** Puts the text in the field with the cursor after it. */
    fun setTextAndSelect(editText: EditText, text: String?) {
        editText.setText(text)
        editText.setSelection(editText.text.length)
    }

    /**
     * Brings the newest message into view: at once, or, when forced, by a smooth scroll that ends
     * with the message's bottom on the list's bottom.
     */
    fun scrollToBottom(force: Boolean) {
        val recyclerView = chatViewHolder.recyclerView
        if (force) {
            recyclerView.smoothScrollToPosition(0)
        } else {
            layoutManager?.scrollToPosition(0)
        }
    }
}

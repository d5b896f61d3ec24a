/*
 * onCreateView builds the message list with an empty text adapter. onViewCreated then reads the
 * arguments, looks the session up through the subclass's messenger, sets the title and fills the
 * list with each message's decrypted body. Messages without a decrypted body are left out. The
 * deep-link view model is always created, but it is asked to join only when a non-blank link id
 * was passed.
 */
package com.belrozo.videobox.view.mm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.deeplink.DeepLinkViewModel
import us.zoom.proguard.ChatOption
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.proguard.ZMFragmentBase
import us.zoom.videomeetings.R

/**
 * The base of a chat page: the chat (argument "SESSION_ID_KEY") by its name, over its messages,
 * oldest first. With a shared link (argument "LINK_ID_KEY") it asks to join the chat through it;
 * deepLinkViewModel tells the outcome. Subclasses bind it to a messenger (team chat or meeting chat).
 */
abstract class ChatBaseFragment : ZMFragmentBase() {

    protected var sessionId: String? = null
    protected var shareLinkId: String? = null
    protected var deepLinkViewModel: DeepLinkViewModel? = null
    /**
     * The lambda sets each row's TextView to one message body. The adapter exists before the view,
     * so onCreateView can attach it.
     */
    private val messages = TextRowsAdapter<String> { view, text -> view.text = text }

    abstract fun getMessengerInst(): MessengerInstance

    abstract fun getChatOption(): ChatOption

    abstract fun getNavContext(): NavContext

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.zm_chat_base_fragment, container, false)
        view.findViewById<RecyclerView>(R.id.chatMessageList).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = messages
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sessionId = arguments?.getString("SESSION_ID_KEY")
        shareLinkId = arguments?.getString("LINK_ID_KEY")
        val session = getMessengerInst().zoomMessenger?.getSessionById(sessionId)
        // With no session the title is the raw session id. A group shows its name unless it is
        // null or empty, and a one-to-one chat shows the other person's screen name. Any missing
        // part falls back to the session id, or to the empty string when that is null too.
        view.findViewById<TextView>(R.id.txtChatTitle).text = when {
            session == null -> sessionId.orEmpty()
            session.isGroup -> session.sessionGroup?.groupProperty?.name?.ifEmpty { null } ?: sessionId.orEmpty()
            else -> session.sessionBuddy?.screenName ?: sessionId.orEmpty()
        }
        // With no session or no messages the list is set empty rather than left as it was.
        messages.setItems(session?.allMessages?.mapNotNull { it.decryptedBody } ?: emptyList())
        // Keyed to this fragment, so the model outlives configuration changes and is cleared with
        // the fragment.
        val model = ViewModelProvider(this)[DeepLinkViewModel::class.java]
        deepLinkViewModel = model
        shareLinkId?.takeIf { it.isNotBlank() }?.let { model.joinByLink(it, getMessengerInst()) }
    }
}

/*
 * The fragment ties a conversations view model to its lifecycle. onCreate starts a collection
 * bound to the fragment's lifecycle and a one-off load of the latest messages. onStart and
 * refreshConversations reload the list, and the published list reaches the adapter through an
 * observer tied to the view's lifecycle. Timers live in two maps keyed by chat id: chatTimers
 * holds the running ChatTimer objects and timeLeft the last tick's remaining time;
 * refreshConversations fills them and onFinish empties them.
 */
package fragments

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.chat.jobs.collectConversationsWhileStarted
import app.chat.jobs.loadLatestMessages
import app.chat.jobs.refreshConversations
import app.dispatch.DefaultValueMatcher
import chatui.ChatTimer
import com.zoho.livechat.android.modules.conversations.ui.ConversationsViewModel
import com.zoho.livechat.android.ui.fragments.ConversationFragment
import coroutines.CoroutineLauncher
import kotlinx.coroutines.launch
import searchtasks.ConversationSearchTask

/**
 * The list of the visitor's conversations, with a timer on each chat that has one and the state
 * of the connection. Broadcasts from the chat service tell it to refresh. The list is loaded each
 * time the screen starts and on each refresh, and shown while the screen is started; while a search
 * query is typed ([h3]), only the chats it matched are shown. The home screen's conversations page
 * (conversations.ConversationsHostFragment) holds it.
 */
class ConversationsFragment : ConversationFragment(), ChatTimer.Listener {
    /**
     * One view model per fragment instance, built directly; every collection and load in the
     * fragment goes through it.
     */
    val conversationsViewModel = ConversationsViewModel()

    /** The running timers, by chat id. */
    val chatTimers = HashMap<String?, ChatTimer>()

    /** Chat id to the milliseconds left, as last shown. */
    val timeLeft = HashMap<String, Long>()

    /**
     * Only refreshConnectionState sets this, so it stays false until that method first runs.
     */
    var isConnected = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched in the fragment's lifecycleScope, so the collection is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch {
            lifecycle.collectConversationsWhileStarted(conversationsViewModel, DefaultValueMatcher(conversationsViewModel, 0))
        }
        // Runs in the view model's own scope rather than the fragment's, so it is not bound to the
        // fragment's lifecycle.
        conversationsViewModel.viewModelScope.launch { conversationsViewModel.loadLatestMessages() }
    }

    /**
     * The conversations' rows (chats and calls): the chats the view model shows, as it shows them. A row's tap opens
     * its chat (the merged listener's onChatOpen; kind 30, which no other use of it takes).
     */
    val chatListAdapter = app.chat.list.ChatListAdapter().apply { actionListener = app.support.ChatActionListener(this@ConversationsFragment, 30) }

    /**
     * Builds the list in code, not from a layout file: a RecyclerView with the default vertical
     * LinearLayoutManager and the shared adapter.
     */
    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?): android.view.View =
        androidx.recyclerview.widget.RecyclerView(requireContext()).apply {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
            adapter = chatListAdapter
        }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed; a recreated
        // view registers its own observer in its own onViewCreated.
        conversationsViewModel.conversationsLiveData.observe(viewLifecycleOwner) { chats ->
            i3.chats.value = chats
            if (h3.isBlank()) {
                i3.results.value = chats
                showChats(chats)
            } else {
                CoroutineLauncher.launch(androidx.lifecycle.f0_2.m(i3), null, null, ConversationSearchTask(i3, h3, null), 3)
            }
        }
        // While a query is typed (app.common.MultiTypeHandler), the list shows the chats it matched.
        viewLifecycleOwner.lifecycleScope.launch { i3.results.collect { showChats(it) } }
    }

    private fun showChats(chats: List<com.zoho.livechat.android.models.SalesIQChat>) {
        // The whole list is replaced, so every row is redrawn rather than diffed.
        chatListAdapter.chats = chats
        chatListAdapter.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        // Reloads on every start, so returning to the screen shows a fresh list.
        loadConversations()
    }

    /** The chat service's broadcasts (refresh, timers, connection): kind 7 of the app's receiver, heard while resumed. */
    private val refreshReceiver = app.imageviewer.MultiActionReceiver(this, 7)

    override fun onResume() {
        super.onResume()
        // Registered on each resume and unregistered on each pause, so exactly one registration is
        // live while the fragment is resumed.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(refreshReceiver, android.content.IntentFilter("receivelivechat"))
    }

    override fun onPause() {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshReceiver)
        super.onPause()
    }

    /** Loads the conversation list anew (every kind of chat); the screen shows it when it is published. */
    private fun loadConversations() {
        conversationsViewModel.viewModelScope.launch { conversationsViewModel.refreshConversations(null) }
    }

    /**
     * Loads the conversation list anew, starts a timer for each running chat timer not yet tracked,
     * and forgets those that ended.
     */
    fun refreshConversations() {
        loadConversations()
        val running = conversationsViewModel.chatTimers.value
        // Keeps a remaining time only for chats still running in the view model or still timed
        // here. Example: with running {a, b}, timers {c} and timeLeft {a, c, d}, only d is
        // dropped. filterNotNull skips the null key that the map allows.
        timeLeft.keys.retainAll(running.keys + chatTimers.keys.filterNotNull())
        for ((chatId, millisLeft) in running) {
            // A chat that is already timed is skipped, so repeated refreshes never start a second
            // timer or reset its time.
            if (chatId !in chatTimers) {
                chatTimers[chatId] = ChatTimer(chatId, millisLeft, this).also { it.start() }
                timeLeft[chatId] = millisLeft
            }
        }
    }

    fun refreshConnectionState() {
        // A detached fragment has no context, and no active network reads as false, so in either
        // case isConnected ends up false.
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        isConnected = manager?.activeNetworkInfo?.isConnected == true
    }

    override fun onTick(chatId: String, millisLeft: Long) {
        // Each tick overwrites the previous remaining time for its chat.
        timeLeft[chatId] = millisLeft
    }

    override fun onFinish(chatId: String) {
        // Both maps drop the chat, so a later refresh may start a new timer for it.
        chatTimers.remove(chatId)
        timeLeft.remove(chatId)
    }
}

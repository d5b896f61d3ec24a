package fragments

import android.content.Context
import android.net.ConnectivityManager
import androidx.fragment.app.Fragment
import chatui.ChatTimer
import com.zoho.livechat.android.modules.conversations.ui.ConversationsViewModel

/**
 * The list of the visitor's conversations, with a timer on each chat that has one and the state
 * of the connection. Broadcasts from the chat service tell it to refresh.
 */
class ConversationsFragment : Fragment(), ChatTimer.Listener {
    val conversationsViewModel = ConversationsViewModel()

    /** The running timers, by chat id. */
    val chatTimers = HashMap<String?, ChatTimer>()

    /** Chat id to the milliseconds left, as last shown. */
    val timeLeft = HashMap<String, Long>()

    var isConnected = false
        private set

    /** Starts a timer for each running chat timer not yet tracked, and forgets those that ended. */
    fun refreshConversations() {
        val running = conversationsViewModel.chatTimers.value
        timeLeft.keys.retainAll(running.keys + chatTimers.keys.filterNotNull())
        for ((chatId, millisLeft) in running) {
            if (chatId !in chatTimers) {
                chatTimers[chatId] = ChatTimer(chatId, millisLeft, this).also { it.start() }
                timeLeft[chatId] = millisLeft
            }
        }
    }

    fun refreshConnectionState() {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        isConnected = manager?.activeNetworkInfo?.isConnected == true
    }

    override fun onTick(chatId: String, millisLeft: Long) {
        timeLeft[chatId] = millisLeft
    }

    override fun onFinish(chatId: String) {
        chatTimers.remove(chatId)
        timeLeft.remove(chatId)
    }
}

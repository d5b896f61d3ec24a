/*
 * Holds the views of one conversation row, which are set from outside after the holder is created.
 * It implements ActionListener so a waiting chat's countdown can report its end. setStatusText
 * fills the summary line, and onTimeout hides the wait indicators.
 */
package app.chat.ui4

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.feedback.PendingTimeoutTimer
import app.support.ChatActionListener
import app.chat.view.BaseChatViewHolder
import app.listeners.ActionListener
import app.message.MessageFormatter
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * One chat row of the conversation list (item_chat): its views, the host told when it is tapped,
 * and the countdown of a chat that waits for an operator.
 */
class ChatViewHolder(itemView: View) : BaseChatViewHolder(itemView), ActionListener {
    var actionListener: ChatActionListener? = null

    /** The row's own view, which takes the taps. */
    val container: View get() = itemView

    /** The context the row is drawn in. */
    val context get() = viewContext

    /**
     * The lateinit views must be assigned before the row is bound, because reading one earlier
     * throws.
     */
    lateinit var constraintLayout: ConstraintLayout
    lateinit var userImage: ImageView
    /**
     * The nullable views are updated with ?., so a row without one of them skips it.
     */
    var statusIcon: ImageView? = null
    var nameText: TextView? = null
    var statusText: TextView? = null
    lateinit var lastModifiedText: TextView
    var progressBar: ProgressBar? = null
    var timerIcon: ImageView? = null
    lateinit var unreadCount: TextView
    lateinit var statusBadge: TextView
    var endIcon: ImageView? = null

    /** The countdown of the waiting chat shown in this row, if one runs. */
    var countDownTimer: PendingTimeoutTimer? = null

    /**
     * The view shows what the chat last said: its last message, else the visitor's question, on
     * one line.
     */
    fun setStatusText(view: TextView?, chat: SalesIQChat) {
        // The last message's content is used first; with no last message or no content, the
        // visitor's question is used.
        val text = chat.lastMessage?.content ?: chat.question
        // The text is unescaped from HTML before it is formatted, and a null view leaves nothing
        // set.
        view?.text = MessageFormatter.getInstance().format(LiveChatUtil.unescapeHtml(text), null, true)
    }

    /** The waiting chat's countdown ended: the row no longer shows a spinner or a timer for it. */
    override fun onTimeout() {
        // Dropping the timer reference marks the row as having no running countdown.
        countDownTimer = null
        progressBar?.visibility = View.GONE
        timerIcon?.visibility = View.GONE
    }
}

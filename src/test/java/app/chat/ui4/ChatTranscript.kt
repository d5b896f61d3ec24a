/*
 * Helpers shared by the chat row tests. open sets up the SDK's content provider, syncs the chat,
 * saves each message and launches ChatActivity, then polls until the screen's adapter holds every
 * message. row lays out the list and returns the holder bound to a message id. waitFor drains the
 * main looper between tries, so work posted back to the main thread gets run.
 */
package app.chat.ui4

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.sync.ConversationSyncer
import app.chat.ui.ChatFragment
import app.messages.repository.MessagesRepository
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Opens the chat screen on a chat whose kept transcript holds the messages, and finds the rows its list shows them in. */
internal object ChatTranscript {
    fun open(chat: SalesIQChat, vararg messages: Message): ChatFragment {
        // The provider is set up before the chat is synced, the messages are saved or the activity
        // is built.
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        ConversationSyncer.syncConversation(chat)
        messages.forEach { MessagesRepository().saveMessage(it) }
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra("chid", chat.chid)
        // convID is passed only when set; chats built without it get no acknowledgement key.
        chat.convID?.let { intent.putExtra("acknowledgement_key", it) }
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(com.zoho.livechat.android.R.id.siq_chat_fragment_container) as ChatFragment
        // Returns once the chat is loaded and every message id is in the adapter; waitFor gives up
        // without failing, so a timeout shows only later, in the test's own asserts.
        waitFor { fragment.chat != null && fragment.messageAdapter!!.getMessages().map { it?.id }.containsAll(messages.map { it.id }) }
        return fragment
    }

    fun waitFor(condition: () -> Boolean) {
        // Up to 500 tries, 10 ms apart, about 5 seconds; the condition is checked after each idle,
        // and nothing is thrown if it never holds.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /** The row the screen's list shows the message with this id in, the list laid out as the screen lays it out. */
    inline fun <reified T : RecyclerView.ViewHolder> row(fragment: ChatFragment, id: String): T {
        val list = fragment.chatViewHolder.recyclerView
        // A fixed 480 x 1600 size makes the list bind its rows, since a list never laid out has no
        // holders to find.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 1600)
        // A missing id gives position -1, findViewHolderForAdapterPosition then gives null, and
        // the cast to T fails.
        val position = fragment.messageAdapter!!.getMessages().indexOfFirst { it?.id == id }
        return list.findViewHolderForAdapterPosition(position) as T
    }
}

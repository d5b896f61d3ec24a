/*
 * Binds single rows of ChatListAdapter outside any RecyclerView. The helper asks the adapter for
 * the position's view type, creates a holder with a bare FrameLayout as parent and binds it, so
 * each test can inspect the holder's views. The holder type follows the chat: the first test's
 * chats bind to ChatViewHolder and the second test's to CallViewHolder.
 */
package app.chat.list

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui4.ChatViewHolder
import app.chat.view.CallViewHolder
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.provider.MobilistenInitProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChatListAdapterTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun bound(adapter: ChatListAdapter, position: Int): RecyclerView.ViewHolder {
        MobilistenInitProvider.application = context
        // The view type is taken from the adapter for this position, so the created holder matches
        // what binding expects.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(position))
        adapter.onBindViewHolder(holder, position)
        return holder
    }

    @Test
    fun anEndedChatRowShowsItsQuestionAndWhetherItWasMissedOrDeclined() {
        // Both chats share a status and differ only in missedTime. When it equals
        // chatLastInitiatedTime the row is Missed, and when it is smaller the row is Declined.
        val missed = SalesIQChat("c1", "v1", 0L, 3, 0).apply {
            question = "Where is my order?"
            visitid = "42"
            missedTime = 5L
            chatLastInitiatedTime = 5L
        }
        val declined = SalesIQChat("c2", "v1", 0L, 3, 0).apply {
            question = "Hi"
            missedTime = 4L
            chatLastInitiatedTime = 5L
        }
        val adapter = ChatListAdapter().apply { chats = listOf(missed, declined) }

        val row = bound(adapter, 0) as ChatViewHolder
        // The visit id becomes a #42 prefix, joined to the question with a bar.
        assertEquals("#42 | Where is my order?", row.nameText!!.text.toString())
        assertEquals("Missed", row.statusText!!.text.toString())
        // For this row the status badge stays hidden, and the state appears as text instead.
        assertEquals(View.GONE, row.statusBadge.visibility)
        assertEquals("Declined", (bound(adapter, 1) as ChatViewHolder).statusText!!.text.toString())
    }

    @Test
    fun onlyTheSelectedCallRowShowsItsDetails() {
        val first = SalesIQChat("k1", "v1", 0L, 4, 1)
        val second = SalesIQChat("k2", "v1", 0L, 4, 1)
        val adapter = ChatListAdapter().apply {
            chats = listOf(first, second)
            // selectedChat is compared against each bound chat, and only the matching row shows
            // its actions group.
            selectedChat = first
        }

        val selected = bound(adapter, 0) as CallViewHolder
        // The holder keeps the very chat instance it was bound to.
        assertSame(first, selected.chat)
        assertEquals(View.VISIBLE, selected.binding.actionsGroup.visibility)
        assertEquals(View.GONE, (bound(adapter, 1) as CallViewHolder).binding.actionsGroup.visibility)
    }
}

/*
 * Checks swipe-to-reply on the chat message list, sending touch events straight to the list's
 * dispatchTouchEvent. openChat, kept in the companion so other tests can reuse it, stores a
 * conversation with two sent messages, opens the chat screen, waits until the adapter holds both
 * and lays the list out at 480×800 so its rows exist. The first test checks that only a mostly
 * horizontal move sets the view model's replied-to message. The second follows the row's
 * translation while it is dragged and while it slides back, including the holder being kept from
 * recycling during that slide and the row being caught again mid-slide.
 */
package app.chat.ui

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.sync.ConversationSyncer
import app.messages.repository.MessagesRepository
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ReplySwipeTest {
    /**
     * Each event has down time 0, the current uptime and meta state 0.
     */
    private fun RecyclerView.touch(action: Int, x: Float, y: Float) =
        dispatchTouchEvent(MotionEvent.obtain(0L, SystemClock.uptimeMillis(), action, x, y, 0))

    @Test
    fun swipingAMessageRowAsideMakesItTheMessageRepliedTo() {
        val (fragment, list) = openChat()
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The row's vertical centre, so every touch lands on it.
        val y = (row.top + row.bottom) / 2f
        // A mostly vertical move is no swipe.
        list.touch(MotionEvent.ACTION_DOWN, 100f, y)
        list.touch(MotionEvent.ACTION_MOVE, 110f, y + 60f)
        list.touch(MotionEvent.ACTION_UP, 110f, y + 60f)
        assertNull(fragment.chatViewModel.replyMessageUId.value)
        // Swiped aside, the newest message is the one replied to.
        list.touch(MotionEvent.ACTION_DOWN, 100f, y)
        // This move is 100 px across with no vertical change.
        list.touch(MotionEvent.ACTION_MOVE, 200f, y)
        list.touch(MotionEvent.ACTION_UP, 200f, y)
        // m2 is the newer message (2000 against 1000), so it sits at position 0.
        assertEquals("m2", fragment.chatViewModel.replyMessageUId.value)
    }

    @Test
    fun aSwipedRowFollowsTheFingerAndSlidesBackWhenLetGo() {
        val (fragment, list) = openChat()
        val holder = list.findViewHolderForAdapterPosition(0)!!
        val row = holder.itemView
        val y = (row.top + row.bottom) / 2f
        list.touch(MotionEvent.ACTION_DOWN, 100f, y)
        list.touch(MotionEvent.ACTION_MOVE, 150f, y)
        list.touch(MotionEvent.ACTION_MOVE, 220f, y)
        // The finger moved from 100 to 220, so the row is shifted the full 120 px from the down
        // point.
        assertEquals(120f, row.translationX, 0.01f)
        list.touch(MotionEvent.ACTION_UP, 220f, y)
        // Let go, the row slides back (kept from being recycled meanwhile) and then lies in its place.
        assertFalse(holder.isRecyclable)
        // 300 ms of looper time lets the slide-back finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(0f, row.translationX, 0.01f)
        assertTrue(holder.isRecyclable)
        // Let go again and caught where it is while it slides back, the row is held once more.
        list.touch(MotionEvent.ACTION_DOWN, 100f, y)
        list.touch(MotionEvent.ACTION_MOVE, 150f, y)
        list.touch(MotionEvent.ACTION_MOVE, 220f, y)
        list.touch(MotionEvent.ACTION_UP, 220f, y)
        // The new touch lands where the row was let go, while it is still sliding back.
        list.touch(MotionEvent.ACTION_DOWN, 220f, y)
        assertSame(holder, fragment.viewBinding.selected)
        // Catching the row takes it out of the recover animations and makes its holder the
        // selected one again.
        assertTrue(fragment.viewBinding.recoverAnimations.isEmpty())
    }

    companion object {
        /** The chat screen on chid-1's two messages, its list laid out; the newest message is the first row. */
        fun openChat(): Pair<ChatFragment, RecyclerView> {
            Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
            ConversationSyncer.syncConversation(SalesIQChat("conv-1", "chid-1", "visitor-1", 1000L, 2, 0).apply { rchatid = "rchat-1" })
            val repository = MessagesRepository()
            repository.saveMessage(Message("chid-1", "m1", "hello", Message.e_2.Sent, 1000L))
            repository.saveMessage(Message("chid-1", "m2", "are you there?", Message.e_2.Sent, 2000L))
            val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
                .putExtra("chid", "chid-1").putExtra("acknowledgement_key", "conv-1")
            val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
            val fragment = activity.supportFragmentManager.findFragmentById(R.id.siq_chat_fragment_container) as ChatFragment
            // return@repeat ends only the current round, so once both messages are in, the
            // remaining rounds still run the looper but skip the sleep.
            repeat(1000) {
                shadowOf(Looper.getMainLooper()).idle()
                if (fragment.messageAdapter!!.itemCount == 2) return@repeat
                Thread.sleep(10)
            }
            val list = fragment.chatViewHolder.recyclerView
            // Without this explicit measure and layout the list would create no view holders for
            // the tests to touch.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 480, 800)
            return fragment to list
        }
    }
}

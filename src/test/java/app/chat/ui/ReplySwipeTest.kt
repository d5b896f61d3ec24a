package app.chat.ui

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.chat.sync.ConversationSyncer
import app.messages.repository.MessagesRepository
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReplySwipeTest {
    @Test
    fun swipingAMessageRowAsideMakesItTheMessageRepliedTo() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        ConversationSyncer.syncConversation(SalesIQChat("conv-1", "chid-1", "visitor-1", 1000L, 2, 0).apply { rchatid = "rchat-1" })
        val repository = MessagesRepository()
        repository.saveMessage(Message("chid-1", "m1", "hello", Message.e_2.Sent, 1000L))
        repository.saveMessage(Message("chid-1", "m2", "are you there?", Message.e_2.Sent, 2000L))
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
            .putExtra("chid", "chid-1").putExtra("acknowledgement_key", "conv-1")
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.siq_chat_fragment_container) as ChatFragment
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (fragment.messageAdapter!!.itemCount == 2) return@repeat
            Thread.sleep(10)
        }
        val list = fragment.chatViewHolder.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        val y = (row.top + row.bottom) / 2f
        fun touch(action: Int, x: Float, dy: Float = 0f) =
            list.dispatchTouchEvent(MotionEvent.obtain(0L, SystemClock.uptimeMillis(), action, x, y + dy, 0))
        // A mostly vertical move is no swipe.
        touch(MotionEvent.ACTION_DOWN, 100f)
        touch(MotionEvent.ACTION_MOVE, 110f, 60f)
        touch(MotionEvent.ACTION_UP, 110f, 60f)
        assertNull(fragment.chatViewModel.replyMessageUId.value)
        // The newest message is the first row; swiped aside, it is the one replied to.
        touch(MotionEvent.ACTION_DOWN, 100f)
        touch(MotionEvent.ACTION_MOVE, 200f)
        touch(MotionEvent.ACTION_UP, 200f)
        assertEquals("m2", fragment.chatViewModel.replyMessageUId.value)
    }
}

package app.chat.ui

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.sync.ConversationSyncer
import app.messages.repository.MessagesRepository
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatInputPiecesTest {
    @Test
    fun swipingAMessageToReplyOpensItsPreviewAboveTheInputWithTheKeyboardUp() {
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
        val preview = fragment.chatViewHolder.extraLayout
        assertEquals(0f, (preview.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentHeight)
        // The newest message's row is swiped aside.
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        val y = (row.top + row.bottom) / 2f
        listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_UP to 200f)
            .forEach { (action, x) -> list.dispatchTouchEvent(MotionEvent.obtain(0L, SystemClock.uptimeMillis(), action, x, y, 0)) }
        assertEquals("m2", fragment.chatViewModel.replyMessageUId.value)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The preview has grown to its tenth of the screen in place of the divider.
        assertEquals(View.VISIBLE, preview.visibility)
        assertEquals(0.1f, (preview.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentHeight)
        assertEquals(fragment.requireView().height / 10, preview.height)
        assertEquals(View.GONE, fragment.chatViewHolder.divider.visibility)
        // The input has the focus and the keyboard is up to type the reply.
        assertTrue(fragment.chatViewHolder.inputField.hasFocus())
        val keyboard = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        assertTrue(shadowOf(keyboard).isSoftInputVisible)
    }
}

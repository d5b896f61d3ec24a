/*
 * Swipes the newest message row in a chat list and checks how the screen readies a reply. The view
 * model records the swiped message as the reply target, and the preview above the input grows from
 * nothing to a tenth of the fragment's height, replacing the divider. The input then takes focus
 * with the soft keyboard shown.
 */
package app.chat.ui

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatInputPiecesTest {
    @Test
    fun swipingAMessageToReplyOpensItsPreviewAboveTheInputWithTheKeyboardUp() {
        val (fragment, list) = ReplySwipeTest.openChat()
        val activity = fragment.requireActivity()
        val preview = fragment.chatViewHolder.extraLayout
        assertEquals(0f, (preview.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentHeight)
        // The newest message's row is swiped aside.
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        val y = (row.top + row.bottom) / 2f
        // A down at x 100, a move to 200 and an up at 200, all at the row's vertical middle, make
        // a 100 px drag to the right on adapter position 0, which holds m2.
        listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_UP to 200f)
            .forEach { (action, x) -> list.dispatchTouchEvent(MotionEvent.obtain(0L, SystemClock.uptimeMillis(), action, x, y, 0)) }
        assertEquals("m2", fragment.chatViewModel.replyMessageUId.value)
        // Advancing the main looper's clock by 500 ms lets the preview finish growing before its
        // size is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The preview has grown to its tenth of the screen in place of the divider.
        assertEquals(View.VISIBLE, preview.visibility)
        assertEquals(0.1f, (preview.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentHeight)
        // The expected height is the fragment's height divided by 10 in integer arithmetic: a view
        // 800 px high gives 80.
        assertEquals(fragment.requireView().height / 10, preview.height)
        assertEquals(View.GONE, fragment.chatViewHolder.divider.visibility)
        // The input has the focus and the keyboard is up to type the reply.
        assertTrue(fragment.chatViewHolder.inputField.hasFocus())
        val keyboard = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        assertTrue(shadowOf(keyboard).isSoftInputVisible)
    }
}

/*
 * Opens ChatActivity under Robolectric for one chat id and pushes a page onto its fragment back
 * stack. It then checks the activity's o0 view and the session's chat-screen flag, both while the
 * page is shown and after it is popped. The steps run in a fixed order: provider, activity, main
 * looper idle, then the transaction.
 */
package app.ui4

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.v_2
import app.session.LiveChatSession
import com.zoho.livechat.android.R
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatBackStackTest {
    /** A page put over the chat takes the chat screen's bar away and the chat is no longer shown; back gives both back. */
    @Test
    fun aPageOverTheChatHidesItsBarUntilBack() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra("chid", "chid-7")
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        // Idling the main looper runs the work the activity posted while starting, before the page
        // goes on top.
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.beginTransaction()
            .add(R.id.siq_chat_fragment_container, v_2()).addToBackStack(null).commit()
        // A height of 0 for o0 and a false visibility flag together show that the chat is covered.
        assertEquals(0, activity.o0!!.layoutParams.height)
        assertFalse(LiveChatSession.getInstance().isChatScreenVisible)

        activity.supportFragmentManager.popBackStackImmediate()
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT. Popping the page restores that height, makes
        // o0 visible and sets the flag again.
        assertEquals(-2, activity.o0!!.layoutParams.height)
        assertEquals(View.VISIBLE, activity.o0!!.visibility)
        assertTrue(LiveChatSession.getInstance().isChatScreenVisible)
    }
}

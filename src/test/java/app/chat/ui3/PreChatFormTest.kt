/*
 * Robolectric tests of the call path of the pre-chat form. Each test stores a conversation through
 * ConversationSyncer, opens PreChatFormActivity with the extras for a call request, and drives the
 * ChatFragment the activity hosts. A call on a conversation with a department closes the screen
 * and keeps the question as the chat's only message. Without a department nothing is stored,
 * loading goes back to false and the form stays open. Other tests check what the missed-chat
 * listener and openChat leave behind: the pending action, the loading and callActive flags, the
 * started activity and the emptied fragment list.
 */
package app.chat.ui3

import android.content.Intent
import android.os.Looper
import app.chat.sync.ConversationSyncer
import app.messages.datasource.MessagesLocalDataSource
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.activities.PreChatFormActivity
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PreChatFormTest {
    @Before
    fun startProvider() {
        // The system starts the manifest's providers before any activity.
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
    }

    /** The calls' pre-chat form (PreChatFormActivity) on the kept chat, with the visitor's question; it may close once the call is made. */
    private fun openCallForm(chid: String): ChatFragment {
        val intent = Intent(RuntimeEnvironment.getApplication(), PreChatFormActivity::class.java)
            .putExtra("chid", chid)
            .putExtra("question", "Call me about my order")
            .putExtra("requested_for_call_type_chat", true)
            .putExtra("can_finish_activity_on_call", true)
        val activity = Robolectric.buildActivity(PreChatFormActivity::class.java, intent).setup().get()
        // Idling the main looper runs the fragment transaction the activity posted, so the form
        // can then be found under its class name as tag.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag(ChatFragment::class.java.name) as ChatFragment
    }

    /**
     * Polls up to 500 times: it drains the main looper, tests the condition, then sleeps 10 ms so
     * background work can go on, about 5 s in all. On timeout it returns quietly, which is why
     * each caller asserts the condition again.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun aCallAskedOfADepartmentKeepsTheQuestionAndClosesTheForm() {
        // The department set here is what lets the call go through; the later assertion checks
        // that the stored chat still has it.
        ConversationSyncer.syncConversation(SalesIQChat("conv-1", "chid-1", "visitor-1", 1000L, 2, 0).apply { deptid = "dept-1" })
        val form = openCallForm("chid-1")
        val activity = form.requireActivity()
        form.onCallClicked()
        // The form closes only after work that finishes later, so the test waits until the
        // activity reports isFinishing.
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals(ChatFragment.PendingAction.NONE, form.pendingAction)
        assertEquals("dept-1", LiveChatUtil.getChatFromConvID("conv-1")?.deptid)
        // The question passed in the intent is the only message stored for chid-1.
        assertEquals(listOf("Call me about my order"), MessagesLocalDataSource().getMessages("chid-1").map { it.content })
    }

    @Test
    fun aCallWithoutADepartmentMakesNoConversationAndTheFormStays() {
        ConversationSyncer.syncConversation(SalesIQChat("conv-2", "chid-2", "visitor-1", 1000L, 2, 0))
        val form = openCallForm("chid-2")
        form.onCallClicked()
        // loading turns true at once on the click, before the call attempt has finished.
        assertTrue(form.loading)
        waitFor { !form.loading }
        assertFalse(form.loading)
        assertFalse(form.callActive)
        assertFalse(form.requireActivity().isFinishing)
        assertTrue(MessagesLocalDataSource().getMessages("chid-2").isEmpty())
    }

    @Test
    fun leavingAsAMissedChatMarksTheFormWaitingForIt() {
        ConversationSyncer.syncConversation(SalesIQChat("conv-3", "chid-3", "visitor-1", 1000L, 2, 0).apply { deptid = "dept-1" })
        val form = openCallForm("chid-3")
        form.callActive = true
        // A null dialog, a null third argument, an empty list and which 0 are enough to reach the
        // missed-chat branch.
        MissedChatDialogListener(form, form.requireActivity(), null, ArrayList<Any>()).onClick(null, 0)
        assertFalse(form.callActive)
        assertTrue(form.loading)
        assertEquals(ChatFragment.PendingAction.LEAVE_AS_MISSED_CHAT, form.pendingAction)
    }

    @Test
    fun openingTheChatFromTheFormPopsTheFormAndClosesItsScreen() {
        ConversationSyncer.syncConversation(SalesIQChat("conv-4", "chid-4", "visitor-1", 1000L, 2, 0))
        val form = openCallForm("chid-4")
        val activity = form.requireActivity()
        form.openChat(LiveChatUtil.getChatFromConvID("conv-4"))
        // Idling runs the fragment pop and the activity start that openChat posted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ChatActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // The form's fragment was popped, so the activity holds no fragments.
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
        assertTrue(activity.isFinishing)
    }
}

package app.chat.ui3

import android.content.Intent
import android.os.Looper
import app.chat.sync.ConversationSyncer
import app.messages.datasource.MessagesLocalDataSource
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.activities.PreChatFormActivity
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import dorveno.DorveNoUiEvent
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

    /** The calls' pre-chat form (PreChatFormActivity) on the kept chat, with the visitor's question. */
    private fun openCallForm(chid: String): ChatFragment {
        val intent = Intent(RuntimeEnvironment.getApplication(), PreChatFormActivity::class.java)
            .putExtra("chid", chid)
            .putExtra("question", "Call me about my order")
            .putExtra("requested_for_call_type_chat", true)
        val activity = Robolectric.buildActivity(PreChatFormActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag(ChatFragment::class.java.name) as ChatFragment
    }

    /** Submits the form's call and gives the view model's first event. */
    private fun submitCall(form: ChatFragment): DorveNoUiEvent {
        val events = Collections.synchronizedList(ArrayList<Any>())
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { form.dorveNoViewModel.events.collect { events.add(it) } }
        form.onCallClicked()
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (events.isNotEmpty()) return@repeat
            Thread.sleep(10)
        }
        scope.cancel()
        return events.first() as DorveNoUiEvent
    }

    @Test
    fun aCallAskedOfADepartmentKeepsTheQuestionAndGivesTheConversation() {
        ConversationSyncer.syncConversation(SalesIQChat("conv-1", "chid-1", "visitor-1", 1000L, 2, 0).apply { deptid = "dept-1" })
        val form = openCallForm("chid-1")
        val event = submitCall(form)
        assertTrue(form.loading)
        assertEquals("chid-1", event.chat?.chid)
        assertEquals("dept-1", LiveChatUtil.getChatFromConvID("conv-1")?.deptid)
        assertEquals(listOf("Call me about my order"), MessagesLocalDataSource().getMessages("chid-1").map { it.content })
    }

    @Test
    fun aCallWithoutADepartmentMakesNoConversation() {
        ConversationSyncer.syncConversation(SalesIQChat("conv-2", "chid-2", "visitor-1", 1000L, 2, 0))
        val form = openCallForm("chid-2")
        assertNull(submitCall(form).chat)
        assertTrue(MessagesLocalDataSource().getMessages("chid-2").isEmpty())
    }

    @Test
    fun leavingAsAMissedChatMarksTheFormWaitingForIt() {
        ConversationSyncer.syncConversation(SalesIQChat("conv-3", "chid-3", "visitor-1", 1000L, 2, 0).apply { deptid = "dept-1" })
        val form = openCallForm("chid-3")
        form.callActive = true
        MissedChatDialogListener(form, form.requireActivity(), null, ArrayList<Any>()).onClick(null, 0)
        assertFalse(form.callActive)
        assertTrue(form.loading)
        assertEquals(ChatFragment.PendingAction.LEAVE_AS_MISSED_CHAT, form.pendingAction)
    }
}

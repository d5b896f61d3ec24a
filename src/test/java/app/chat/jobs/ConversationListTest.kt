/*
 * Opens the home activity under Robolectric and checks its conversation list end to end. Chats are
 * stored through ConversationSyncer, the activity is built, and tests read either the view model's
 * LiveData or the laid-out RecyclerView rows. Broadcasts on receivelivechat with a message extra
 * drive refreshes, closing, timers and connection state. Loading is asynchronous, so the helpers
 * poll the LiveData while idling the main looper, up to a time limit, instead of asserting at
 * once. Setup forces the offline-mode setting off, and teardown clears the overrides so they do
 * not leak.
 */
package app.chat.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import app.chat.sync.ConversationSyncer
import app.config.SystemConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.provider.MobilistenInitProvider
import app.messages.datasource.MessagesLocalDataSource
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConversationListTest {
    @Before
    fun keepTheApplication() {
        SystemConfig.overrides["chat_in_offline_mode"] = "false"
        MobilistenInitProvider.application = RuntimeEnvironment.getApplication()
    }

    @After
    fun clearConfig() = SystemConfig.overrides.clear()

    private fun openHome(): SalesIQActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SalesIQActivity::class.java)
        // setup() takes the activity through create, start and resume, so its fragment and view
        // model exist when the test reads them.
        return Robolectric.buildActivity(SalesIQActivity::class.java, intent).setup().get()
    }

    private fun keep(chid: String, lastMessageTime: Long) =
        ConversationSyncer.syncConversation(SalesIQChat("conv_$chid", chid, "visitor", 1L, 2, 0).apply { lastmsgtime = lastMessageTime })

    /** The chats the home screen shows, once the condition holds for them (waiting up to 15 s: a loaded machine is slow to collect). */
    private fun shown(activity: SalesIQActivity, condition: (List<SalesIQChat>) -> Boolean): List<SalesIQChat> {
        val liveData = activity.conversationsFragment.conversationsViewModel.conversationsLiveData
        val end = System.currentTimeMillis() + 15000
        // Each round idles the main looper to deliver posted work, then sleeps 10 ms for
        // background work. On timeout the current value is returned, and the caller's assertion
        // reports the mismatch.
        while (!condition(liveData.value.orEmpty()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return liveData.value.orEmpty()
    }

    /**
     * Waits until exactly count chats are shown and returns their chat ids in shown order.
     */
    private fun shownChatIds(activity: SalesIQActivity, count: Int) = shown(activity) { it.size == count }.map { it.chid }

    /** The rows the home screen's list shows, the list laid out as on screen. */
    private fun rowHolders(activity: SalesIQActivity): List<app.chat.ui4.ChatViewHolder> {
        val list = activity.conversationsFragment.requireView() as androidx.recyclerview.widget.RecyclerView
        // A RecyclerView creates children only after it is measured and laid out, so it gets a
        // fixed 480 by 1600 size. Rows that do not fit in that area are not returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 1600)
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as app.chat.ui4.ChatViewHolder }
    }

    /** The chats of the rows the home screen's list shows. */
    private fun rows(activity: SalesIQActivity): List<String?> = rowHolders(activity).map { it.chat?.chid }

    @Test
    fun theHomeScreenListsTheKeptChatsNewestFirstAndAgainOnARefresh() {
        keep("older", 100L)
        keep("newer", 300L)
        val activity = openHome()
        // Stored with times 100 and 300, the chats come back newest first.
        assertEquals(listOf("newer", "older"), shownChatIds(activity, 2))

        // Stored after the screen loaded, latest (time 200) is expected between the other two once
        // refreshchat is broadcast.
        keep("latest", 200L)
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity)
            .sendBroadcast(Intent("receivelivechat").putExtra("message", "refreshchat"))
        assertEquals(listOf("newer", "latest", "older"), shownChatIds(activity, 3))
        // The screen's list shows them in rows (the conversation list's adapter).
        assertEquals(listOf("newer", "latest", "older"), rows(activity))
        // "closeui" closes the home screen.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity)
            .sendBroadcast(Intent("receivelivechat").putExtra("message", "closeui"))
        // Idling delivers the closeui broadcast before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle()
        org.junit.Assert.assertTrue(activity.isFinishing)
    }

    @Test
    fun tappingAChatsRowOpensTheChatScreenOnIt() {
        keep("older", 100L)
        keep("newer", 300L)
        val activity = openHome()
        shownChatIds(activity, 2)

        // Rows follow newest-first order, so row 1 is older. The click goes through the row's
        // container view.
        rowHolders(activity)[1].container.performClick()
        // Robolectric records activities started from the application. The test reads that record
        // to check the chat screen's intent and its chid and convID extras.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(com.zoho.livechat.android.ui.activities.ChatActivity::class.java.name, started.component?.className)
        assertEquals("older", started.getStringExtra("chid"))
        assertEquals("conv_older", started.getStringExtra("convID"))
    }

    @Test
    fun offlineAnEndedChatsRowShowsTheNoNetworkToastAndOpensNothing() {
        ConversationSyncer.syncConversation(SalesIQChat("conv_ended", "ended", "visitor", 1L, 4, 0).apply { lastmsgtime = 100L })
        val activity = openHome()
        shownChatIds(activity, 1)
        val manager = activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        // Clearing the active network leaves the device offline for the click.
        shadowOf(manager).setActiveNetworkInfo(null)

        rowHolders(activity)[0].container.performClick()
        org.junit.Assert.assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        // The expected toast text is looked up through the same resource id the screen uses, so
        // the check does not depend on the text's language.
        assertEquals(activity.getString(2131952500), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anAttendedChatsRowShowsItsAttenderAndAMissedChatsRowItsQuestion() {
        // The attended chat is newer (300 against 100), so it becomes the first row.
        ConversationSyncer.syncConversation(SalesIQChat("conv_attended", "attended", "visitor", 1L, 2, 0).apply {
            lastmsgtime = 300L
            attenderName = "Ana"
        })
        ConversationSyncer.syncConversation(SalesIQChat("conv_missed", "missed", "visitor", 1L, 3, 0).apply {
            lastmsgtime = 100L
            question = "Where is my order?"
            missedTime = 5L
            // missedTime equal to chatLastInitiatedTime marks the row Missed. ChatListAdapterTest
            // shows a smaller missedTime giving Declined.
            chatLastInitiatedTime = 5L
        })
        val activity = openHome()
        assertEquals(listOf("attended", "missed"), shownChatIds(activity, 2))

        val (attended, missed) = rowHolders(activity)
        assertEquals("Ana", attended.nameText!!.text.toString())
        // The missed chat's row shows its question where an attended row shows the attender's
        // name.
        assertEquals("Where is my order?", missed.nameText!!.text.toString())
        assertEquals("Missed", missed.statusText!!.text.toString())
    }

    @Test
    fun aChatsNewMessageIsShownAsItsLastMessageAndMovesTheChatUp() {
        keep("older", 100L)
        keep("newer", 300L)
        val activity = openHome()
        shownChatIds(activity, 2)

        // A message at time 500, later than newer's 300, is saved without any broadcast. older is
        // still expected to move to the top, so the list follows the message store.
        MessagesLocalDataSource().saveMessage(Message("older", "m1", "Hello again", Message.e_2.Sent, 500L))
        // The wait is on the order, not the count, because the count stays at two.
        val chats = shown(activity) { it.firstOrNull()?.chid == "older" }
        assertEquals(listOf("older", "newer"), chats.map { it.chid })
        assertEquals("Hello again", chats.first().lastMessage.content)
    }

    @Test
    fun aChatEndingWithItsFeedbackShowsTheRatingsReply() {
        keep("rated", 100L)
        val activity = openHome()
        shownChatIds(activity, 1)

        val feedback = Message("rated", "f1", null, Message.e_2.Sent, 400L)
        feedback.messageType = Message.MessageType.Feedback
        // The feedback message has no text, only a rating of 5 in its attachment.
        feedback.attachment = Message.Attachment(null, null, null, 0L, null, null).apply { rating = 5 }
        MessagesLocalDataSource().saveMessage(feedback)
        val chats = shown(activity) { it.firstOrNull()?.lastMessage != null }
        // A rating of 5 maps to index 4 of siq_rating_responses, so ratings count from one.
        val reply = activity.resources.getStringArray(com.zoho.livechat.android.R.array.siq_rating_responses)[4]
        assertEquals(reply, chats.first().lastMessage.content)
    }
    /**
     * Sends a receivelivechat broadcast with the given message and an optional chid. It then idles
     * the main looper so the receiver has run before the caller asserts.
     */
    private fun send(activity: SalesIQActivity, message: String, chid: String? = null) {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity)
            .sendBroadcast(Intent("receivelivechat").putExtra("message", message).putExtra("chid", chid))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun endChatTimerStopsTheChatsTimerAndChatTimerStartRestartsTheKeptOnes() {
        val activity = openHome()
        val fragment = activity.conversationsFragment
        // A real ChatTimer is started and registered by hand, so that endchattimer has one to
        // stop.
        val timer = chatui.ChatTimer("timed", 60000L, fragment).also { it.start() }
        fragment.chatTimers["timed"] = timer
        send(activity, "endchattimer", "timed")
        org.junit.Assert.assertFalse("timed" in fragment.chatTimers)
        // The timer is both removed from the fragment's map and cancelled, not merely forgotten.
        org.junit.Assert.assertTrue(shadowOf(timer).isCancelled)

        // A future end time is stored in the view model. chattimerstart is expected to rebuild
        // timers from such kept ends, which the loop waits up to 15 s to see in chatTimers.
        fragment.conversationsViewModel.setTimerEnd("timed", System.currentTimeMillis() + 60000L)
        send(activity, "chattimerstart")
        val end = System.currentTimeMillis() + 15000
        while ("timed" !in fragment.conversationsViewModel.chatTimers.value && System.currentTimeMillis() < end) Thread.sleep(10)
        org.junit.Assert.assertTrue("timed" in fragment.conversationsViewModel.chatTimers.value)
    }

    @Test
    fun networkStatusAndWmsConnectReadTheConnectionState() {
        val activity = openHome()
        val manager = activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        // The original network info is saved so it can be restored before the wmsconnect check.
        val network = manager.activeNetworkInfo
        shadowOf(manager).setActiveNetworkInfo(null)
        send(activity, "networkstatus")
        // networkstatus rereads connectivity and finds no active network, so isConnected becomes
        // false. wmsconnect rereads it after the restore and gets true.
        org.junit.Assert.assertFalse(activity.conversationsFragment.isConnected)
        shadowOf(manager).setActiveNetworkInfo(network)
        send(activity, "wmsconnect")
        org.junit.Assert.assertTrue(activity.conversationsFragment.isConnected)
    }
}

/*
 * Covers two subclasses of MMThreadsRecyclerView that list a chat's threads. IMThreadsRecyclerView
 * reads from ChatSessionManager's messenger. MeetingThreadsRecyclerView reads from
 * MessengerInstanceProvider's messenger and names senders through ZmChatMultiInstHelper's meeting
 * users. Both use session g1, which holds a root message, a reply in its thread and a message
 * shown as decrypting until the key is ready. signOut resets every shared singleton the tests
 * touch, including the threaded-chat flag.
 */
package com.belrozo.videobox.view.mm

import android.os.Looper
import android.widget.TextView
import com.belrozo.videobox.confapp.CmmUser
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper
import com.belrozo.videobox.model.msg.MessengerInstanceProvider
import com.belrozo.videobox.ptapp.mm.ZoomBuddy
import com.belrozo.videobox.ptapp.mm.ZoomChatSession
import com.belrozo.videobox.ptapp.mm.ZoomGroup
import com.belrozo.videobox.ptapp.mm.ZoomMessage
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import com.belrozo.videobox.view.MeetingScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.proguard.ChatSessionManager

@RunWith(RobolectricTestRunner::class)
class ThreadsRecyclerViewTest {

    private val activity = MeetingScreen.open()
    private val session = ZoomChatSession("g1", ZoomGroup("g1", false, false)).apply {
        // m2 names m1 as its thread, so m1 reports one reply and m2 gets no row of its own.
        addMessage(ZoomMessage("m1", "ann@x", "hi", 1L).setMeetChatSenderUserGUID("g-ann"))
        addMessage(ZoomMessage("m2", "me@x", "hello", 2L).setMeetChatSenderUserGUID("g-me").setThreadID("m1"))
        // m3 shows the decrypting text until the messenger's key is ready.
        addMessage(ZoomMessage("m3", "me@x", "secret", 3L).setMeetChatSenderUserGUID("g-me").setE2E(false).setHasPreviewAttachment(true))
    }
    private val messenger = ZoomMessenger(0).apply {
        myself = ZoomBuddy("me@x", "Me")
        addBuddy(ZoomBuddy("ann@x", "Ann"))
        addSession(session)
    }

    @After
    fun signOut() {
        ChatSessionManager.getInstance().zoomMessenger = null
        MessengerInstanceProvider.getMessengerInst().zoomMessenger = null
        ZmChatMultiInstHelper.getInstance().setMyself(null)
        ZmChatMultiInstHelper.getInstance().isThreadedChatEnabled = false
    }

    /**
     * Reads each child in order as a TextView, so every row view must be one.
     */
    private fun MMThreadsRecyclerView.rows() = (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }

    private val decrypting get() = activity.getString(us.zoom.videomeetings.R.string.zm_msg_e2e_message_decrypting)

    @Test
    fun teamChatThreadsShowTheirRepliesAndDecryptOnceTheKeysCome() {
        ChatSessionManager.getInstance().zoomMessenger = messenger
        val list = IMThreadsRecyclerView(activity)
        list.setSessionId("g1")
        // Ann's name comes from the added buddy.
        assertEquals(listOf("Ann: hi (1 reply)", decrypting), list.rows())

        messenger.setE2EKeyReady(true)
        // Once the key is ready, an update for m3 redraws it with its text and queues one download
        // request marked auto.
        list.onMessageUpdated("m3")
        assertEquals(listOf("Ann: hi (1 reply)", "secret"), list.rows())
        assertEquals(listOf("auto:m3"), session.downloadRequests)
    }

    @Test
    fun meetingThreadsNameParticipantsAndDropAnUpdatedMessageWithoutReplies() {
        MessengerInstanceProvider.getMessengerInst().zoomMessenger = messenger
        ZmChatMultiInstHelper.getInstance().addUser(CmmUser("g-ann", "Ann"))
        ZmChatMultiInstHelper.getInstance().setMyself(CmmUser("g-me", "Me"))
        val list = MeetingThreadsRecyclerView(activity)
        list.setSessionId("g1")
        // Without threaded chat the replies are not loaded, though the thread knows it has some.
        assertEquals(listOf("Ann: hi", decrypting), list.rows())

        // Updates for a chat the user does not have open are ignored.
        list.onMessageUpdated("m3")
        assertEquals(2, list.rows().size)
        // Only after the messenger's session is g1 does the update apply, removing m3's row
        // because it has no replies.
        messenger.setSeesionID("g1")
        list.onMessageUpdated("m3")
        assertEquals(listOf("Ann: hi"), list.rows())

        // With threaded chat on, a posted refresh reloads the list and the reply count appears
        // once the looper runs.
        ZmChatMultiInstHelper.getInstance().isThreadedChatEnabled = true
        list.onAction("refresh")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Ann: hi (1 reply)", decrypting), list.rows())
    }
}

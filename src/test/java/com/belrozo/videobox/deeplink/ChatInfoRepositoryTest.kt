/*
 * Checks ChatInfoRepositoryImpl against an in-memory messenger: chat names, access checks, adding
 * and replacing event notices, and fetching a thread message once its native answer arrives. Each
 * test builds the messenger with oneself, an active contact, a contact with account status 2, a
 * named group and a session for each of the three chats. Thread data requests go through an
 * overridden provider whose request id is req- plus the thread id. The test answers a request by
 * passing a result with that same id to the instance's threadDataUi.
 */
package com.belrozo.videobox.deeplink

import com.belrozo.videobox.listener.CallbackResult
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.ThreadDataProvider
import com.belrozo.videobox.ptapp.mm.ZoomBuddy
import com.belrozo.videobox.ptapp.mm.ZoomChatSession
import com.belrozo.videobox.ptapp.mm.ZoomGroup
import com.belrozo.videobox.ptapp.mm.ZoomMessage
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.ThreadMessageRef

/** What the chat screens and links ask of the messenger about a chat, through ChatInfoRepositoryImpl. */
@RunWith(RobolectricTestRunner::class)
class ChatInfoRepositoryTest {

    private val messenger = object : ZoomMessenger(0) {
        // The provider only builds the request result; nothing is delivered until the test calls
        // OnGetThreadData itself.
        val provider = object : ThreadDataProvider(this) {
            override fun getThreadData(sessionId: String?, count: Int, threadId: String?, svrTime: Long, dir: Int) =
                IMProtos.ThreadDataResult("req-$threadId", sessionId, threadId)
        }
        override fun getThreadDataProvider() = provider
    }.apply {
        myself = ZoomBuddy("me@x", "Me")
        val ann = ZoomBuddy("ann@x", "Ann").also { addBuddy(it) }
        // Account status 2 is what makes canAccessSession refuse this contact below.
        val old = ZoomBuddy("old@x", "Old").setAccountStatus(2).also { addBuddy(it) }
        // The group's display name comes from its property, which getSessionDisplayName returns
        // for the group's session.
        val team = ZoomGroup("g1", true, false).apply { groupProperty = IMProtos.GroupProperty.newBuilder().setName("Team").build() }
        addGroup(team)
        addSession(ZoomChatSession("g1", team))
        addSession(ZoomChatSession("ann@x", ann))
        addSession(ZoomChatSession("old@x", old))
    }
    private val inst = MessengerInstance().apply { zoomMessenger = messenger }
    private val repo = ChatInfoRepositoryImpl(inst)

    @Test
    fun chatsAreNamedAndTheirAccessChecked() {
        assertEquals("Team", repo.getSessionDisplayName("g1"))
        assertEquals("Ann", repo.getSessionDisplayName("ann@x"))
        // Oneself, an active contact and any group may be opened; a deleted contact or an unknown chat not.
        assertEquals(listOf(true, true, true, false, false), listOf("me@x", "ann@x", "g1", "old@x", "zed").map { repo.canAccessSession(it) })
        val access = mutableListOf<Pair<DeepLinkSessionAccessStatus?, CallbackResult>>()
        // Each check answers through its callback before returning, so the list is complete right
        // after the loop; the empty id is the only one that ends in an error result.
        listOf("ann@x", "g1", "zed", "").forEach { id -> repo.checkSessionAccess(id) { status, result -> access += status to result } }
        assertEquals(listOf(DeepLinkSessionAccessStatus.PersonalChannel to CallbackResult.SUCCESS,
            DeepLinkSessionAccessStatus.HaveAccess to CallbackResult.SUCCESS,
            DeepLinkSessionAccessStatus.NotInSession to CallbackResult.SUCCESS,
            DeepLinkSessionAccessStatus.CheckError to CallbackResult.ERROR), access)
    }

    @Test
    fun noticesAreAddedOnceAndReplacedByAnotherKind() {
        // Adding the same notice twice succeeds only the first time.
        assertTrue(repo.addEventMessage(29, "g1", "m9", "ann@x", 1000, 2000, 0, "Ann asks to join"))
        assertFalse(repo.addEventMessage(29, "g1", "m9", "ann@x", 1000, 2000, 0, "Ann asks to join"))
        // An update with the notice's current type 29 is refused, while type 30 replaces both the
        // type and the body of message m9.
        assertFalse(repo.updateEventMessage(29, "g1", "m9", "ann@x", 1000, 2000, 0, "again"))
        assertTrue(repo.updateEventMessage(30, "g1", "m9", "ann@x", 1000, 3000, 0, "You approved"))
        val notice = messenger.getSessionById("g1").getMessageById("m9")
        assertEquals(30 to "You approved", notice.messageType to notice.body)
        // A session the messenger does not know refuses the notice.
        assertFalse(repo.addEventMessage(29, "nowhere", "m1", null, 1, 1, 0, "x"))
    }

    @Test
    fun threadMessageComesWithTheNativeAnswer() {
        val refs = mutableListOf<Pair<ThreadMessageRef?, CallbackResult>>()
        repo.fetchThreadMessage("g1", "t1", 5L) { ref, result -> refs += ref to result }
        // An answer to another thread is not this one's.
        inst.threadDataUi.OnGetThreadData(IMProtos.ThreadDataResult("req-t1", "g1", "t2"))
        assertTrue(refs.isEmpty())
        // The message is added before the matching answer so that the repository can read its
        // thread time 3500 and its server time 4000 into the reference.
        messenger.getSessionById("g1").addMessage(ZoomMessage("t1", "ann@x", "hello", 0, 4000).setThreadTime(3500))
        inst.threadDataUi.OnGetThreadData(IMProtos.ThreadDataResult("req-t1", "g1", "t1"))
        assertEquals(listOf(ThreadMessageRef(null, "t1", 3500, 4000) to CallbackResult.SUCCESS), refs)
    }
}

/*
 * Reads scheduled messages through ScheduledMessageRepositoryImpl, whose call suspends until the
 * list reply for the id "scheduled" comes through DraftMessageMgrUI. Drafts with empty text and
 * drafts of blocked contacts are left out of the result, and the blocked contact's drafts are also
 * removed from the DraftSyncAdapter cache. Legacy drafts get their text and mentions from the JSON
 * in their stored content. The cache singleton is emptied after the test.
 */
package com.belrozo.videobox.repository

import com.belrozo.videobox.ptapp.DraftMessageMgrUI
import com.belrozo.videobox.ptapp.ZMsgProtos
import com.belrozo.videobox.ptapp.mm.DraftMessageMgr
import com.belrozo.videobox.ptapp.mm.DraftSyncAdapter
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.proguard.MessengerInstance

/** The scheduled messages asked of the native draft manager, whose replies come through DraftMessageMgrUI. */
@RunWith(RobolectricTestRunner::class)
class ScheduledMessageRepositoryTest {

    /**
     * Every scheduled-list request gets the id "scheduled", so only replies under that id complete
     * the call.
     */
    private class NativeDrafts : DraftMessageMgr(1) {
        override fun getScheduledMessages(scheduledIds: String?) = "scheduled"
    }

    private val inst = MessengerInstance().apply {
        zoomMessenger = object : ZoomMessenger(0) {
            // A new draft manager is returned on each call; it holds no state, so all of them give
            // the same id.
            override fun getDraftMessageMgr() = NativeDrafts()
        }
    }

    @After
    fun clearCache() = DraftSyncAdapter.getInstance().removeAllDrafts()

    /**
     * Every draft is scheduled at 5000 and gets one style item per given type.
     */
    private fun draft(session: String, text: String, vararg types: Long) =
        ZMsgProtos.DraftItemInfo.newBuilder().setDraftId("d-$session").setSessionId(session).setDraft(text)
            .setScheduledTime(5000).setOffset(ZMsgProtos.FontStyle(types.map { ZMsgProtos.FontStyleItem(it, null, "") }))

    @Test
    fun scheduledMessagesAreReadFromTheNativeReply() = runBlocking {
        // With no messenger on the instance, the list is null.
        assertNull(ScheduledMessageRepositoryImpl(MessengerInstance()).getScheduledMessageList())

        inst.zoomMessenger.blockUser("bob", true)
        // Bob's draft is put in the cache first so its removal can be seen.
        DraftSyncAdapter.getInstance().setDraft("bob", null, draft("bob", "hi").build())
        val mention = ZMsgProtos.MessageAtInfo.newBuilder().setJid("zoe").build()
        val reply = ZMsgProtos.DraftItemInfoList.newBuilder()
            .addDraftItem(draft("alice", "see you", 16777216L, 2097152L, 4L).build())
            .addDraftItem(draft("carol", """{"text":"ping @erin","atList":[{"jid":"erin","type":1,"start":5,"end":10}]}""")
                .setIsLegacyDraft(true).setMsgInputs(ZMsgProtos.MsgInputsForDraft.newBuilder().addMessageAtInfoList(mention).build()).build())
            .addDraftItem(draft("dan", "").build())
            .addDraftItem(draft("bob", "blocked").build()).build().toByteArray()
        launch {
            delay(150)
            // An empty reply under "other" comes first and is ignored; only the reply under
            // "scheduled" completes the call.
            DraftMessageMgrUI.getInstance().onGetSessionMessageDrafts("other", null, reply.copyOf(0))
            DraftMessageMgrUI.getInstance().onGetSessionMessageDrafts("scheduled", null, reply)
        }
        val items = ScheduledMessageRepositoryImpl(inst).getScheduledMessageList()!!

        // An empty draft and a blocked contact's are left out; the blocked one's cached drafts go.
        assertEquals(listOf("alice", "carol"), items.map { it.sessionId })
        assertFalse(DraftSyncAdapter.getInstance().hasDraft("bob", null)!!)
        val alice = items[0]
        assertEquals("see you", alice.text)
        // Three style items, but only one at-all count and one personal count result.
        assertEquals(1 to 1, alice.atAllCnt to alice.personalAlterCnt)
        assertEquals(5000L, alice.scheduledTime)
        // A legacy draft's text and mentions come from its stored content.
        val carol = items[1]
        assertEquals("ping @erin", carol.text)
        assertEquals(listOf("zoe", "erin"), carol.msgInputs!!.messageAtInfoListList.map { it.jid })
        // The mention's start, 5, comes from the atList's start, which is the '@' in "ping @erin".
        assertEquals(5, carol.msgInputs!!.messageAtInfoListList[1].positionStart)
    }
}

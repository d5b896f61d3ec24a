/*
 * Lists, saves, clears and migrates drafts through DraftsRepositoryImpl over a draft manager
 * subclass whose request ids are fixed and whose store and erase calls are recorded. A repository
 * call suspends until the reply for its request id arrives through DraftMessageMgrUI. Inside
 * runBlocking, a launched coroutine only runs once the test's own coroutine suspends, so it waits
 * 150 ms and then delivers the reply to a call that is already waiting. The DraftSyncAdapter
 * singleton is emptied after each test.
 */
package com.belrozo.videobox.repository

import com.belrozo.videobox.ptapp.DraftMessageMgrUI
import com.belrozo.videobox.ptapp.ZMsgProtos
import com.belrozo.videobox.ptapp.mm.DraftMessageMgr
import com.belrozo.videobox.ptapp.mm.DraftSyncAdapter
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import us.zoom.proguard.MessengerInstance

/** The drafts asked of the native draft manager, whose replies come through DraftMessageMgrUI. */
@RunWith(RobolectricTestRunner::class)
class DraftsRepositoryTest {

    /**
     * Lists reply under "drafts" and single drafts under "one-" plus the session; stores return
     * "stored"; erases are logged as text so the two erase kinds can be told apart.
     */
    private class NativeDrafts : DraftMessageMgr(1) {
        val stored = mutableListOf<ZMsgProtos.DraftItemInfo>()
        val erased = mutableListOf<String>()
        override fun getSessionMessageDrafts(scheduledIds: String?) = "drafts"
        override fun getMessageDraft(sessionId: String) = "one-$sessionId"
        override fun storeMessageDraft(draftItemInfo: ZMsgProtos.DraftItemInfo, isScheduled: Boolean): String {
            stored += draftItemInfo
            return "stored"
        }
        override fun eraseAllDraftsInSession(draftId: String?) {
            erased += "session $draftId"
        }
        override fun eraseAllDrafts() {
            erased += "all"
        }
    }

    private val drafts = NativeDrafts()
    private val messenger = object : ZoomMessenger(0) {
        override fun getDraftMessageMgr() = drafts
    }
    private val inst = MessengerInstance().apply { zoomMessenger = messenger }
    private val repo = DraftsRepositoryImpl(inst)

    /**
     * Draft replies also pass through the DraftSyncAdapter singleton, so it is emptied to keep
     * tests apart.
     */
    @After
    fun clearCache() = DraftSyncAdapter.getInstance().removeAllDrafts()

    /**
     * Every draft gets edit time 7 and a FontStyle made of the given items, and the id "d-" plus
     * the session.
     */
    private fun draft(session: String, text: String, vararg parts: ZMsgProtos.FontStyleItem) =
        ZMsgProtos.DraftItemInfo.newBuilder().setDraftId("d-$session").setSessionId(session).setDraft(text)
            .setLastEditingTime(7).setOffset(ZMsgProtos.FontStyle(parts.toList()))

    @Test
    fun draftsAreListedFromTheNativeReplyAndSavedOrErasedThroughIt() = runBlocking {
        messenger.blockUser("bob", true)
        val reply = ZMsgProtos.DraftItemInfoList.newBuilder()
            .addDraftItem(draft("alice", "hello", ZMsgProtos.FontStyleItem(16777216L, null, ""), ZMsgProtos.FontStyleItem(2097152L, null, "f")).build())
            .addDraftItem(draft("dan", "").build())
            .addDraftItem(draft("bob", "blocked").build()).build().toByteArray()
        // The reply is sent after getDraftList below has made its request and suspended.
        launch {
            delay(150)
            DraftMessageMgrUI.getInstance().onGetSessionMessageDrafts("drafts", null, reply)
        }
        val items = repo.getDraftList()!!

        // An empty draft and a blocked contact's are left out; the blocked one's drafts are erased.
        assertEquals(listOf("alice"), items.map { it.sessionId })
        assertEquals("hello", items[0].text)
        // The two style items give one at-all count and one personal count.
        assertEquals(1 to 1, items[0].atAllCnt to items[0].personalAlterCnt)
        assertEquals(listOf("session bob"), drafts.erased)

        // Saving stores one draft with the given session, thread and text, marked active, and
        // reports true.
        assertTrue(repo.saveDraft("alice", "t1", "later"))
        assertEquals(listOf("alice", "t1", "later"), drafts.stored.single().let { listOf(it.sessionId, it.threadId, it.draft) })
        assertTrue(drafts.stored.single().activeDraft)
        // Clearing everything goes through eraseAllDrafts rather than per session.
        assertTrue(repo.clearAllDrafts())
        assertEquals("all", drafts.erased.last())
    }

    @Test
    fun aLegacyDraftIsStoredAgainInTheCurrentForm() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // A three-byte file, so the migrated part's size reads as 3.
        File(context.filesDir, "pic.png").writeBytes(byteArrayOf(1, 2, 3))
        val zoe = ZMsgProtos.MessageAtInfo.newBuilder().setJid("zoe").build()
        // The legacy text is JSON holding the text and an atList; erin's mention spans 5 to 10,
        // the '@' at index 5 up to the end of "ping @erin", which is ten characters.
        val legacy = draft(
            "carol", """{"text":"ping @erin","atList":[{"jid":"erin","type":1,"start":5,"end":10}]}""",
            ZMsgProtos.FontStyleItem(2097152L, null, "a", "pic.png", 0), ZMsgProtos.FontStyleItem(2097152L, null, "b", "gone.png", 0)
        ).setIsLegacyDraft(true).setMsgInputs(ZMsgProtos.MsgInputsForDraft.newBuilder().addMessageAtInfoList(zoe).build()).build()
        launch {
            delay(150)
            DraftMessageMgrUI.getInstance().onGetMessageDraft("one-carol", legacy.toByteArray())
        }
        // Migration asks for the draft under "one-carol" and suspends until the reply comes.
        repo.migrateLegacyDraft("carol", context)

        val moved = drafts.stored.single()
        assertFalse(moved.isLegacyDraft)
        assertEquals("ping @erin", moved.draft)
        // The mention already on the draft, zoe, stays first, and erin from the atList follows.
        assertEquals(listOf("zoe", "erin"), moved.msgInputs.messageAtInfoListList.map { it.jid })
        // The part whose file is gone is dropped; the other's size is read from its file.
        assertEquals(listOf(3L), moved.offset.itemList.map { it.fileSize })
        // The edit time is carried over unchanged.
        assertEquals(7L, moved.lastEditingTime)

        // An end-to-end encrypted chat's legacy draft is left as it is.
        messenger.setE2eMyOption(2)
        launch {
            delay(150)
            DraftMessageMgrUI.getInstance().onGetMessageDraft("one-carol", legacy.toByteArray())
        }
        // No second store happens, so the stored list keeps its one entry.
        repo.migrateLegacyDraft("carol", context)
        assertEquals(1, drafts.stored.size)
    }
}

/*
 * Tests the drafts and scheduled-message view models over repositories built on a messenger
 * instance whose draft manager is NativeDrafts. Each request returns a fixed string as its request
 * id. The test answers by calling the DraftMessageMgrUI callbacks with that id and serialized
 * protobuf replies, then idles the main looper past the view models' delays. The messenger knows
 * Ann, Bob and group g1 named "Team" but not "zed@x", so zed's drafts test the drop rule.
 * clearCache empties the shared draft cache between tests.
 */
package com.belrozo.videobox.viewmodel

import android.os.Looper
import com.belrozo.videobox.deeplink.ChatInfoRepositoryImpl
import com.belrozo.videobox.ptapp.DraftMessageMgrUI
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.ZMsgProtos
import com.belrozo.videobox.ptapp.mm.DraftMessageMgr
import com.belrozo.videobox.ptapp.mm.DraftSyncAdapter
import com.belrozo.videobox.ptapp.mm.ZoomBuddy
import com.belrozo.videobox.ptapp.mm.ZoomChatSession
import com.belrozo.videobox.ptapp.mm.ZoomGroup
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import com.belrozo.videobox.repository.DraftsRepositoryImpl
import com.belrozo.videobox.repository.ScheduledMessageRepositoryImpl
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.proguard.MessengerInstance

/** The drafts page and the scheduled messages page: lists read from the native draft manager's replies, checked and sorted by chat. */
@RunWith(RobolectricTestRunner::class)
class DraftListsTest {

    /**
     * Each getter returns the request id the test replies with: "drafts", "scheduled",
     * "one-<session>" or "sched-<id>".
     */
    private class NativeDrafts : DraftMessageMgr(1) {
        val updated = mutableListOf<ZMsgProtos.DraftItemInfo>()
        override fun getSessionMessageDrafts(scheduledIds: String?) = "drafts"
        override fun getScheduledMessages(scheduledIds: String?) = "scheduled"
        override fun getMessageDraft(sessionId: String) = "one-$sessionId"
        override fun getScheduledMessage(scheduledId: String?) = "sched-$scheduledId"
        /**
         * Records each update so the send-now test can inspect it. A null update fails at !!.
         */
        override fun updateScheduledMessage(scheduledInfo: ZMsgProtos.DraftItemInfo?) = updated.add(scheduledInfo!!)
    }

    private val drafts = NativeDrafts()
    private val inst = MessengerInstance().apply {
        zoomMessenger = object : ZoomMessenger(0) {
            override fun getDraftMessageMgr() = drafts
        }.apply {
            // Each buddy gets a one-to-one session keyed by its jid.
            listOf(ZoomBuddy("ann@x", "Ann"), ZoomBuddy("bob@x", "Bob")).forEach { addBuddy(it); addSession(ZoomChatSession(it.jid, it)) }
            val team = ZoomGroup("g1", true, false).apply { groupProperty = IMProtos.GroupProperty.newBuilder().setName("Team").build() }
            addGroup(team)
            addSession(ZoomChatSession("g1", team))
        }
    }
    private val draftsRepository = DraftsRepositoryImpl(inst)

    @After
    fun clearCache() = DraftSyncAdapter.getInstance().removeAllDrafts()

    /**
     * Draft ids are "d-<session>", and the edit and scheduled times are both `edited`.
     */
    private fun draft(session: String, edited: Long) = ZMsgProtos.DraftItemInfo.newBuilder().setDraftId("d-$session")
        .setSessionId(session).setDraft("text for $session").setLastEditingTime(edited).setScheduledTime(edited)

    /**
     * Times run 1, 2, 3… in argument order, so the last session listed is the most recently
     * edited.
     */
    private fun list(reqId: String, vararg sessions: String) = DraftMessageMgrUI.getInstance().onGetSessionMessageDrafts(reqId, null,
        ZMsgProtos.DraftItemInfoList.newBuilder().apply { sessions.forEachIndexed { i, s -> addDraftItem(draft(s, i + 1L).build()) } }
            .build().toByteArray())

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun draftsOfKnownChatsAreListedByChatNameOrEditTime() {
        val vm = DraftsViewModel(draftsRepository, ChatInfoRepositoryImpl(inst))
        vm.setSortType(DraftsViewModel.DraftSoftType.ZtoA)
        // The test idles 1100 ms before sending the reply and 200 ms after it.
        idle(1100)
        // A draft of a chat the messenger doesn't know is left out.
        list("drafts", "bob@x", "zed@x", "g1", "ann@x")
        idle(200)
        // Z to A by chat name: Team, Bob, Ann. zed@x is dropped.
        assertEquals(listOf("g1", "bob@x", "ann@x"), vm.getDrafts().value!!.map { it.sessionId })
        assertFalse(vm.getEmpty().value!!)

        vm.setSortType(DraftsViewModel.DraftSoftType.MostRecent)
        idle(1100)
        list("drafts", "bob@x", "zed@x", "g1", "ann@x")
        idle(200)
        // Most recent first: ann (time 4), g1 (3), bob (1).
        assertEquals(listOf("ann@x", "g1", "bob@x"), vm.getDrafts().value!!.map { it.sessionId })
    }

    @Test
    fun draftsWithoutAMessengerStopTheSpinner() {
        val none = MessengerInstance()
        val vm = DraftsViewModel(DraftsRepositoryImpl(none), ChatInfoRepositoryImpl(none))
        vm.loadDraftsList()
        idle(1100)
        // With no messenger, loading must still end false.
        assertFalse(vm.getLoading().value!!)
    }

    @Test
    fun draftIsOpenedInItsChatOrRefusedWithoutOne() {
        val vm = DraftsViewModel(draftsRepository, ChatInfoRepositoryImpl(inst))
        for (session in listOf("ann@x", "zed@x")) {
            vm.requestToEdit(session)
            // One answer for the legacy check, one for the lookup.
            repeat(2) {
                DraftMessageMgrUI.getInstance().onGetMessageDraft("one-$session", draft(session, 1).build().toByteArray())
                idle(200)
            }
        }
        // ann@x becomes the edit target, and zed@x, having no session, yields NoSession.
        assertEquals("ann@x" to "", vm.getEditTarget().value)
        assertEquals(DraftsViewModel.DraftsErrorType.NoSession, vm.getError().value)
    }

    @Test
    fun scheduledMessagesWithoutAMessengerStopTheSpinner() {
        val none = MessengerInstance()
        val vm = DraftsScheduleViewModel(ScheduledMessageRepositoryImpl(none), DraftsRepositoryImpl(none), ChatInfoRepositoryImpl(none))
        vm.loadScheduledMessages()
        idle(1100)
        assertFalse(vm.isLoading.value!!)
    }

    @Test
    fun scheduledMessagesAreSortedByChatNameAndSentAtOnce() {
        val vm = DraftsScheduleViewModel(ScheduledMessageRepositoryImpl(inst), draftsRepository, ChatInfoRepositoryImpl(inst))
        vm.setSortType(DraftsScheduleViewModel.SoftType.AtoZ)
        idle(1100)
        list("scheduled", "g1", "ann@x", "zed@x", "bob@x")
        idle(200)
        // A to Z: Ann, Bob, Team. zed@x is dropped.
        assertEquals(listOf("ann@x", "bob@x", "g1"), vm.scheduledMessages.value!!.map { it.sessionId })

        val before = System.currentTimeMillis()
        vm.sendNow("d-g1")
        // Answers the lookup for "d-g1" with an active draft.
        DraftMessageMgrUI.getInstance().onGetMessageDraft("sched-d-g1", draft("g1", 1).setActiveDraft(true).build().toByteArray())
        idle(2200)
        val sent = drafts.updated.single()
        assertEquals("g1" to false, sent.sessionId to sent.activeDraft)
        // The update is expected to clear activeDraft and set a scheduled time at least 1000 ms
        // after the call.
        assertTrue(sent.scheduledTime >= before + 1000)
        assertTrue(vm.isSent.value!!)
    }
}

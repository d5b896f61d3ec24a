/*
 * Checks two writes that go through the native draft manager: giving a stored scheduled message a
 * new time, and scheduling a draft once its sync stage allows it. The fake manager returns request
 * ids and records every update and schedule call. The test answers a request by passing an encoded
 * DraftItemInfo to DraftMessageMgrUI under that request id, then advances the main looper.
 */
package com.belrozo.videobox.viewmodel

import android.os.Looper
import com.belrozo.videobox.ptapp.DraftMessageMgrUI
import com.belrozo.videobox.ptapp.ZMsgProtos
import com.belrozo.videobox.ptapp.mm.DraftMessageMgr
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import com.belrozo.videobox.repository.DraftsRepositoryImpl
import com.belrozo.videobox.repository.ScheduledMessageRepositoryImpl
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.proguard.MessengerInstance

/** Scheduling a draft and moving a scheduled message, through the draft repositories and the native draft manager's replies. */
@RunWith(RobolectricTestRunner::class)
class ScheduledMessageViewModelTest {

    /**
     * Records updateScheduledMessage items and scheduleDraft (id, time) pairs so the tests can
     * inspect them.
     */
    private class NativeDrafts : DraftMessageMgr(1) {
        val updated = mutableListOf<ZMsgProtos.DraftItemInfo>()
        val scheduled = mutableListOf<Pair<String?, Long>>()
        override fun getScheduledMessage(scheduledId: String?) = "sched-$scheduledId"
        override fun getMessageDraft(sessionId: String) = "one-$sessionId"
        override fun updateScheduledMessage(scheduledInfo: ZMsgProtos.DraftItemInfo?) = updated.add(scheduledInfo!!)
        override fun scheduleDraft(scheduledId: String?, scheduledTime: Long) {
            scheduled += scheduledId to scheduledTime
        }
    }

    private val drafts = NativeDrafts()
    private val inst = MessengerInstance().apply {
        zoomMessenger = object : ZoomMessenger(0) {
            override fun getDraftMessageMgr() = drafts
        }
    }
    /**
     * JUnit makes a new test instance for each test, so every test starts with its own view model
     * and its own empty recording lists.
     */
    private val vm = ScheduledMessageViewModel(ScheduledMessageRepositoryImpl(inst), DraftsRepositoryImpl(inst), inst.draftHelper)

    /**
     * Every reply carries the same draft d-alice for session alice with text "see you" and
     * scheduled time 5000; only the sync stage changes.
     */
    private fun reply(reqId: String, stage: Int) = DraftMessageMgrUI.getInstance().onGetMessageDraft(reqId,
        ZMsgProtos.DraftItemInfo.newBuilder().setDraftId("d-alice").setSessionId("alice").setDraft("see you")
            .setScheduledTime(5000).setDraftSyncStage(stage)
            .setOffset(ZMsgProtos.FontStyle(listOf(ZMsgProtos.FontStyleItem(16777216L, null, "")))).build().toByteArray())

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun newTimeIsWrittenOverTheStoredScheduledMessage() {
        // The stored message is read back through "sched-d-alice" and written again with only the
        // time changed, 5000 to 9000; the text is kept.
        vm.updateScheduleTime("d-alice", 9000)
        reply("sched-d-alice", 0)
        idle(200)

        val info = drafts.updated.single()
        assertEquals(9000L, info.scheduledTime)
        assertEquals("see you", info.draft)
        // The view model still reports loading after the update has been sent.
        assertTrue(vm.loading.value!!)
    }

    @Test
    fun draftIsScheduledOnceItsFilesAreUploaded() {
        vm.scheduleDraft("alice", 7000)
        reply("one-alice", 3)
        idle(200)
        // Still uploading: nothing is scheduled, and the draft is read again a second later.
        assertTrue(drafts.scheduled.isEmpty())
        idle(1000)
        // Stage 7 lets the draft through, so it is scheduled once under its draft id d-alice at
        // the asked time 7000.
        reply("one-alice", 7)
        idle(200)

        assertEquals(listOf("d-alice" to 7000L), drafts.scheduled)
        assertTrue(vm.loading.value!!)
    }
}

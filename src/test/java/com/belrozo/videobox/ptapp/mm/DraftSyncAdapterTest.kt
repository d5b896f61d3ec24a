/*
 * Keeps the DraftSyncAdapter singleton in step with draft lists, reports and single-draft replies
 * arriving through DraftMessageMgrUI, and with block and revoke notices from the messenger's
 * listener manager. Setup registers an EventBus subscriber, injects a MessengerInstance whose
 * messenger returns the subclassed draft manager, then initialises the cache. Each reply is
 * matched to a request by the id the draft manager handed out, so a reply under any other id
 * leaves the cache unchanged. Release and unregistration after each test keep state from leaking
 * between tests through the singleton and the default bus.
 */
package com.belrozo.videobox.ptapp.mm

import com.belrozo.videobox.eventbus.ZMDraftEvent
import com.belrozo.videobox.ptapp.DraftMessageMgrUI
import com.belrozo.videobox.ptapp.ZMsgProtos
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.proguard.DraftCallbackEvent
import us.zoom.proguard.MessengerInstance

/** The draft cache kept in step with the native draft manager's replies and reports. */
@RunWith(RobolectricTestRunner::class)
class DraftSyncAdapterTest {

    /** The native draft manager: it hands out request ids and erases; its replies come through DraftMessageMgrUI. */
    private class NativeDrafts : DraftMessageMgr(1) {
        /**
         * Session ids passed to eraseAllDraftsInSession, in call order.
         */
        val erased = mutableListOf<String?>()
        /**
         * The list request id is "all"; only a list reply under that id fills the cache.
         */
        override fun getSessionMessageDrafts(scheduledIds: String?) = "all"
        /**
         * The draft limit the cache reads; 50 here leads to an approaching mark of 45.
         */
        override fun getLimitCount() = 50
        override fun getMessageDraft(sessionId: String) = "one-$sessionId"
        override fun eraseAllDraftsInSession(draftId: String?) {
            erased += draftId
        }
    }

    private val drafts = NativeDrafts()
    private val inst = MessengerInstance().apply {
        zoomMessenger = object : ZoomMessenger(0) {
            override fun getDraftMessageMgr() = drafts
        }
    }
    private val cache = DraftSyncAdapter.getInstance()
    private val events = mutableListOf<Any>()
    /**
     * Collects ZMDraftEvent types and whole DraftCallbackEvents in arrival order, so a test can
     * check their sequence.
     */
    private val subscriber = object {
        @Subscribe fun on(e: ZMDraftEvent) { events += e.type }
        @Subscribe fun on(e: DraftCallbackEvent) { events += e }
    }

    /**
     * The subscriber is registered before the cache is set up, so every event the cache posts from
     * then on reaches the list.
     */
    init {
        EventBus.getDefault().register(subscriber)
        cache.inject(inst)
        cache.InitIfNotInitialized()
    }

    @After
    fun release() {
        // The cache is a singleton, so it is released here to let the next test start from an
        // empty cache.
        DraftSyncAdapter.ReleaseIfInitialized(inst)
        EventBus.getDefault().unregister(subscriber)
    }

    /**
     * Draft ids follow "d-session-thread", so alice's chat-level draft is "d-alice-" and her
     * thread draft "d-alice-t1".
     */
    private fun draft(session: String, thread: String = "", text: String = "hi", edited: Long = 0) =
        ZMsgProtos.DraftItemInfo.newBuilder().setDraftId("d-$session-$thread").setSessionId(session)
            .setThreadId(thread).setDraft(text).setLastEditingTime(edited).build()

    /**
     * Wraps a callback type and draft id as DraftCallbackInfo bytes and delivers them with the
     * session and thread, as a report from the native side.
     */
    private fun report(type: Int, draftId: String, session: String, thread: String?) =
        DraftMessageMgrUI.getInstance().onSyncDraft(ZMsgProtos.DraftCallbackInfo(type, draftId).toByteArray(), session, thread)

    @Test
    fun nativeDraftsAreCachedAndFollowTheReports() {
        // Bob is blocked before the list arrives, so his draft is handled as a blocked contact's.
        inst.zoomMessenger.blockUser("bob", true)
        val list = ZMsgProtos.DraftItemInfoList.newBuilder().addDraftItem(draft("alice", text = "see you", edited = 100))
            .addDraftItem(draft("alice", "t1", edited = 200)).addDraftItem(draft("bob")).build()
        // A list reply under "other" does not match the request and is ignored, so alice still has
        // no draft afterwards.
        DraftMessageMgrUI.getInstance().onGetSessionMessageDrafts("other", null, list.toByteArray())
        assertFalse(cache.hasDraft("alice", null)!!)
        DraftMessageMgrUI.getInstance().onGetSessionMessageDrafts("all", null, list.toByteArray())

        // A null thread selects the chat-level draft, not the thread draft.
        assertEquals("see you", cache.getDraftItemInfo("alice", null).draft)
        // The newer of the chat's draft and its threads' drafts is the chat's last.
        assertEquals("t1", cache.getLastDraftItemInfoInSession("alice").threadId)
        // A blocked contact's drafts are erased, not kept.
        assertFalse(cache.hasDraft("bob", null)!!)
        assertEquals(listOf("bob"), drafts.erased)
        // The limit is taken from getLimitCount when the list is handled.
        assertEquals(50, cache.draftLimit)
        assertEquals(45, cache.draftApproaching)
        // The whole list produces a single UPDATE_CHAT_LIST event.
        assertEquals(listOf(ZMDraftEvent.EventType.UPDATE_CHAT_LIST), events)

        // Type 2: the thread draft was sent; it is dropped and the lists refresh.
        events.clear()
        // Once the thread draft is gone, the chat's last draft falls back to the chat-level one,
        // whose thread id is "".
        report(2, "d-alice-t1", "alice", "t1")
        assertFalse(cache.hasDraft("alice", "t1")!!)
        assertEquals("", cache.getLastDraftItemInfoInSession("alice").threadId)
        assertEquals(ZMDraftEvent.EventType.REFRESH_SCHEDULE_LIST, events.last())
        // The report is posted as a DraftCallbackEvent in second place, and the refresh event
        // comes last.
        assertEquals("d-alice-t1", (events[1] as DraftCallbackEvent).draftId)

        // Another type: the draft is asked for again and cached when its reply comes.
        events.clear()
        // For this type the cache stays unchanged until the single-draft reply under "one-carol"
        // arrives.
        report(1, "carol", "carol", null)
        assertFalse(cache.hasDraft("carol", null)!!)
        DraftMessageMgrUI.getInstance().onGetMessageDraft("one-carol", draft("carol", text = "later").toByteArray())
        assertEquals("later", cache.getDraftItemInfo("carol", null).draft)
        // The callback type of the report is passed on to the event unchanged.
        assertEquals(1, (events.last() as DraftCallbackEvent).callbackType)
    }

    @Test
    fun blockingAContactOrRevokingAMessageDropsItsDrafts() {
        val list = ZMsgProtos.DraftItemInfoList.newBuilder().addDraftItem(draft("dave"))
            .addDraftItem(draft("dave", "t2")).addDraftItem(draft("erin", "t3")).build()
        DraftMessageMgrUI.getInstance().onGetSessionMessageDrafts("all", null, list.toByteArray())
        assertTrue(cache.hasDraft("dave", "t2")!!)

        // A block notice drops both the chat-level and the thread drafts of that contact and
        // erases the session on the native side.
        inst.messengerUIListenerMgr.Indicate_BlockedUsersAdded(listOf("dave"))
        assertFalse(cache.hasDraft("dave", null)!!)
        assertFalse(cache.hasDraft("dave", "t2")!!)
        assertEquals(listOf("dave"), drafts.erased)

        // A revoke result naming session erin and thread t3 drops that thread's draft.
        inst.messengerUIListenerMgr.Indicate_RevokeMessageResult("r", "erin", "t3", "m", 0, 0, true, null, null)
        assertFalse(cache.hasDraft("erin", "t3")!!)
    }
}

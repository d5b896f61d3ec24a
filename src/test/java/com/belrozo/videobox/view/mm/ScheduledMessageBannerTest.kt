/*
 * Drives ZMScheduledMessageBannerView inside a Robolectric activity by feeding it draft replies
 * through the DraftMessageMgrUI singleton. Each test registers ScheduledDraftListener objects with
 * that singleton through listen. It then pushes serialized DraftItemInfoList bytes through reply,
 * which the singleton hands to registered listeners by request id, and checks the banner's
 * visibility and content text. The singleton outlives a test, so every listener is recorded and
 * removed in the @After method; otherwise a listener left from one test could still change the
 * banner in the next.
 */
package com.belrozo.videobox.view.mm

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.belrozo.videobox.ptapp.DraftMessageMgrUI
import com.belrozo.videobox.ptapp.ZMsgProtos
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import com.belrozo.videobox.view.MeetingScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.ScheduledMessageTimeUtils
import us.zoom.videomeetings.R

@RunWith(RobolectricTestRunner::class)
class ScheduledMessageBannerTest {

    private val activity = MeetingScreen.open()
    private val banner = ZMScheduledMessageBannerView(activity).also { activity.setContentView(it) }
    /**
     * Holds every listener added to the shared DraftMessageMgrUI so removeListeners can detach
     * exactly those and no others.
     */
    private val listeners = mutableListOf<ScheduledDraftListener>()

    @After
    fun removeListeners() = listeners.forEach { DraftMessageMgrUI.getInstance().removeListener(it) }

    private fun listen(reqId: String, threadId: String?) =
        ScheduledDraftListener(reqId, threadId, banner).also {
            listeners.add(it)
            DraftMessageMgrUI.getInstance().addListener(it)
        }

    /**
     * Builds one DraftItemInfo per (threadId, scheduledTime) pair, in argument order, and delivers
     * the list's bytes under reqId with the session id fixed to "session"; the order matters
     * because the banner keeps the first draft that matches its thread.
     */
    private fun reply(reqId: String, vararg drafts: Pair<String, Long>) {
        val list = ZMsgProtos.DraftItemInfoList.newBuilder()
        drafts.forEach { (thread, time) ->
            list.addDraftItem(ZMsgProtos.DraftItemInfo.newBuilder().setThreadId(thread).setScheduledTime(time).build())
        }
        DraftMessageMgrUI.getInstance().onGetSessionMessageDrafts(reqId, "session", list.build().toByteArray())
    }

    private fun content() = banner.findViewById<TextView>(R.id.content_textview)!!.text.toString()

    @Test
    fun bannerStaysHiddenWithoutDraftsAndReportsTheTappedSession() {
        var tapped: Pair<String?, String?>? = null
        banner.setListener(object : ZMScheduledMessageBannerView.ScheduleClickListener {
            override fun onScheduleClick(sessionId: String?, threadId: String?) {
                tapped = sessionId to threadId
            }
        })
        // A MessengerInstance with no zoomMessenger leaves the banner hidden.
        banner.loadScheduledMessages(MessengerInstance(), "session-1", "thread-1")
        assertEquals(View.GONE, banner.visibility)
        // A messenger with no draft manager also leaves it hidden, yet this call still records
        // session-2 and thread-2, which the link tap below reports.
        banner.loadScheduledMessages(MessengerInstance().apply { zoomMessenger = ZoomMessenger(0) }, "session-2", "thread-2")
        assertEquals(View.GONE, banner.visibility)

        val link = banner.findViewById<TextView>(R.id.button_textview)!!
        (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java).single().onClick(link)
        assertEquals("session-2" to "thread-2", tapped)
    }

    @Test
    fun closingHidesTheBanner() {
        banner.visibility = View.VISIBLE
        banner.findViewById<View>(R.id.close_imageview)!!.performClick()
        assertEquals(View.GONE, banner.visibility)
    }

    @Test
    fun theFirstDraftOfTheThreadIsShown() {
        banner.visibility = View.GONE
        listen("req-1", "thread-b")
        reply("req-other", "thread-b" to 1_000L)
        assertEquals(View.GONE, banner.visibility)
        // Only the reply under req-1 reaches the listener; thread-a is skipped as another thread,
        // and the first thread-b draft at 2_000 wins over the one at 3_000.
        reply("req-1", "thread-a" to 1_000L, "thread-b" to 2_000L, "thread-b" to 3_000L)
        assertEquals(View.VISIBLE, banner.visibility)
        val time = ScheduledMessageTimeUtils.formatScheduledTime(activity, 2_000L)
        assertEquals(activity.getString(R.string.zm_scheduled_message_schedule_noti_479453, time), content())

        // The listener went away with its own reply: a second one changes nothing.
        reply("req-1", "thread-b" to 3_000L)
        assertEquals(activity.getString(R.string.zm_scheduled_message_schedule_noti_479453, time), content())
    }

    @Test
    fun withoutAThreadAnyDraftCountsAndAnEmptyReplyShowsNothing() {
        banner.visibility = View.GONE
        listen("req-2", null)
        // A null payload under a listened request id shows nothing.
        DraftMessageMgrUI.getInstance().onGetSessionMessageDrafts("req-2", "session", null)
        assertEquals(View.GONE, banner.visibility)
        // An empty thread id behaves like null: a draft from any thread counts, so the banner
        // appears.
        listen("req-3", "")
        reply("req-3", "any-thread" to 5_000L)
        assertEquals(View.VISIBLE, banner.visibility)
    }

    @Test
    fun anEmptyDraftListParsesBackEmpty() {
        // Empty bytes parse to a list with no drafts, and a fresh ZoomMessenger(0) has no
        // draftMessageMgr; these are the empty inputs the banner must tolerate.
        assertEquals(0, ZMsgProtos.DraftItemInfoList.parseFrom(ByteArray(0)).draftItemCount)
        assertNull(ZoomMessenger(0).draftMessageMgr)
    }
}

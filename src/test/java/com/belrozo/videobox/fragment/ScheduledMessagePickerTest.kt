/*
 * Opens the edit-time picker sheet for one scheduled draft on a Robolectric activity, hands it the
 * stored message through DraftMessageMgrUI, and checks both the date it shows and the update it
 * sends on save. The native draft manager is subclassed so that each request returns an id built
 * from its argument, and replies are matched to requests by that id. The messenger on the
 * process-wide ChatSessionManager is replaced inside the test and put back afterwards. The main
 * looper only runs posted work when the test advances it, so each step that waits on the sheet is
 * followed by an idle call.
 */
package com.belrozo.videobox.fragment

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.ptapp.DraftMessageMgrUI
import com.belrozo.videobox.ptapp.ZMsgProtos
import com.belrozo.videobox.ptapp.mm.DraftMessageMgr
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.proguard.ChatSessionManager
import us.zoom.proguard.ScheduledMessageTimeUtils
import us.zoom.videomeetings.R

/** The sheet that moves a scheduled message to another time, over the app's messenger and its native draft manager. */
@RunWith(RobolectricTestRunner::class)
class ScheduledMessagePickerTest {

    /**
     * Request ids are derived from their arguments, so getScheduledMessage("d-ann") yields
     * "sched-d-ann", which is the id the replies below must carry; updates are kept in a list
     * instead of going anywhere.
     */
    private class NativeDrafts : DraftMessageMgr(1) {
        val updated = mutableListOf<ZMsgProtos.DraftItemInfo>()
        override fun getScheduledMessage(scheduledId: String?) = "sched-$scheduledId"
        override fun getMessageDraft(sessionId: String) = "one-$sessionId"
        override fun updateScheduledMessage(scheduledInfo: ZMsgProtos.DraftItemInfo?) = updated.add(scheduledInfo!!)
    }

    private val drafts = NativeDrafts()
    /**
     * ChatSessionManager is a singleton, so its messenger is captured before the test replaces it
     * and restore puts the same one back for later tests.
     */
    private val previous = ChatSessionManager.getInstance().zoomMessenger

    @After
    fun restore() {
        ChatSessionManager.getInstance().zoomMessenger = previous
    }

    /**
     * Moves the main looper's clock forward by ms and runs whatever falls due, which is how the
     * sheet's delayed posts take effect.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun scheduledMessageIsMovedToTheTimeShown() {
        ChatSessionManager.getInstance().zoomMessenger = object : ZoomMessenger(0) {
            override fun getDraftMessageMgr() = drafts
        }
        // Midnight of today plus three days plus nine hours: for a truncated day T this is T +
        // 259,200,000 + 32,400,000 = T + 291,600,000 ms, so the time is days in the future.
        val time = ScheduledMessageTimeUtils.truncateToDay(System.currentTimeMillis()) + 3 * 86_400_000L + 9 * 3_600_000L
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = MMScheduledMessageDateTimePickerFragment().apply {
            setScheduleType(MMScheduledMessageDateTimePickerFragment.ScheduleType.EDIT_TIME)
            setDraftId("d-ann")
        }
        // The short idle after showing lets the sheet issue its request before the reply for that
        // request id is delivered.
        sheet.showDialog(activity.supportFragmentManager, "schedule", false)
        idle(10)
        // The stored message's time is shown once the native layer answers.
        val stored = ZMsgProtos.DraftItemInfo.newBuilder().setDraftId("d-ann").setSessionId("ann@x").setDraft("hi")
            .setScheduledTime(time).build().toByteArray()
        // The reply is matched by the request id, not by the draft id inside the bytes.
        DraftMessageMgrUI.getInstance().onGetMessageDraft("sched-d-ann", stored)
        idle(200)
        val view = sheet.requireView()
        val shown = java.util.Calendar.getInstance().apply { timeInMillis = time }
        assertEquals(ScheduledMessageTimeUtils.formatDate(activity, shown), view.findViewById<TextView>(R.id.date_textview).text.toString())

        // Saving disables the button at once and asks for the stored message again, so a second
        // reply under the same id is needed before any update is sent.
        view.findViewById<TextView>(R.id.save_button).performClick()
        assertFalse(view.findViewById<TextView>(R.id.save_button).isEnabled)
        DraftMessageMgrUI.getInstance().onGetMessageDraft("sched-d-ann", stored)
        idle(200)
        // Exactly one update is sent, carrying the draft id and the same time the sheet showed.
        assertEquals(listOf("d-ann" to time), drafts.updated.map { it.draftId to it.scheduledTime })
        // Six seconds later the sheet has dismissed itself and is no longer added.
        idle(6000)
        assertFalse(sheet.isAdded)
    }
}

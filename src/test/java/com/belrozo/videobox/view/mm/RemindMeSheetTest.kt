/*
 * Tests the remind-me bottom sheet. ChatRemindMeSheet gives the sheet its own messenger and counts
 * onReminderScheduled calls. show fills the arguments (session, message id, server time 1000,
 * timeout 0 and the action), shows the sheet on a ZMActivity and idles the main looper. Each test
 * then checks the rows, the reminder repository for that messenger, the requests the ZoomMessenger
 * recorded, and whether the sheet closed.
 */
package com.belrozo.videobox.view.mm

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.ptapp.ZoomLogEventTracking
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.ReminderRepositoryProvider
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

/** The sheet as a chat screen gives it its messenger. */
class ChatRemindMeSheet : RemindMeSheetFragment() {
    /**
     * The number of onReminderScheduled calls. Only the custom choice raises it in these tests.
     */
    var scheduled = 0
    val messenger = MessengerInstance().apply { zoomMessenger = ZoomMessenger(0) }
    override fun getMessengerInst() = messenger
    override fun onReminderScheduled() {
        scheduled++
    }
}

@RunWith(RobolectricTestRunner::class)
class RemindMeSheetTest {

    private val host = Robolectric.buildActivity(ZMActivity::class.java).setup().get()

    /**
     * configure runs on the new sheet before the arguments are set and before it is shown, so
     * settings such as isReminderEnabled are in place when the sheet starts.
     */
    private fun show(action: RemindMeSheetFragment.Action?, configure: ChatRemindMeSheet.() -> Unit = {}): ChatRemindMeSheet {
        val sheet = ChatRemindMeSheet().apply(configure)
        sheet.arguments = Bundle().apply {
            putString(RemindMeSheetFragment.EXTRA_SESSION_ID, "session-1")
            putString(RemindMeSheetFragment.EXTRA_MESSAGE_ID, "msg-1")
            putLong(RemindMeSheetFragment.EXTRA_SERVER_TIME, 1_000L)
            putInt(RemindMeSheetFragment.EXTRA_TIMEOUT, 0)
            // The action may be null, as in the tests that pass null to show.
            putSerializable(RemindMeSheetFragment.EXTRA_REMINDER_ACTION, action)
        }
        sheet.show(host.supportFragmentManager, RemindMeSheetFragment.TAG)
        // Runs the show transaction and the dialog setup, so the list and the toast exist when
        // show returns.
        idle()
        return sheet
    }

    private fun idle() = shadowOf(android.os.Looper.getMainLooper()).idle()

    private fun ChatRemindMeSheet.rows(): RecyclerView = view!!.findViewById(R.id.reminderList)!!

    @Test
    fun theSheetOpensFullyWithSixChoices() {
        val sheet = show(null)
        val dialog = sheet.dialog as BottomSheetDialog
        assertTrue(dialog.isShowing)
        val labels = (0 until sheet.rows().childCount).map {
            sheet.rows().getChildAt(it).findViewById<TextView>(R.id.txtReminderOption)!!.text.toString()
        }
        assertEquals(6, labels.size)
        assertEquals(host.getString(R.string.zm_mm_reminders_me_in_thirty_minutes_285622), labels[0])
        assertEquals(host.getString(R.string.zm_mm_reminders_custom_285622), labels[5])
        // One item decoration on the list, and the sheet's behavior opens fully expanded.
        assertEquals(1, sheet.rows().itemDecorationCount)
        val sheetView = dialog.findViewById<android.view.View>(R.id.design_bottom_sheet)!!
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheetView).state)
    }

    @Test
    fun aFixedTimeSetsTheReminderAndAsksTheServer() {
        val sheet = show(RemindMeSheetFragment.Action.SET)
        sheet.rows().getChildAt(0).performClick()
        idle()
        val reminder = ReminderRepositoryProvider.provideRepository(sheet.messenger).get("session-1", 1_000L)!!
        // Row 0 is the thirty-minute choice: 30 × 60 = 1800 seconds. The reminder is stored under
        // session-1 and server time 1000.
        assertEquals(1800, reminder.timeout)
        // The request joins the action, 1 (row 0 plus one, as "6" is for row 5 below) and the
        // session. The message-id part is empty for SET, while RESCHEDULE carries msg-1.
        assertEquals(listOf("set:1:session-1:"), sheet.messenger.zoomMessenger!!.reminderRequests)
        assertTrue(ZoomLogEventTracking.getTrackedEvents().last().contains("option=172"))
        // The sheet's dialog is gone after the choice.
        assertNull(sheet.dialog)
        // A fixed time does not call onReminderScheduled.
        assertEquals(0, sheet.scheduled)
    }

    @Test
    fun customTimeIsLeftToTheChatScreen() {
        val sheet = show(RemindMeSheetFragment.Action.RESCHEDULE)
        // Row 5 is the custom choice.
        sheet.rows().getChildAt(5).performClick()
        idle()
        assertEquals(1, sheet.scheduled)
        assertEquals(listOf("reschedule:6:session-1:msg-1"), sheet.messenger.zoomMessenger!!.reminderRequests)
        // The custom choice stores nothing locally. It only asks the server and hands the choice
        // to the chat screen through onReminderScheduled.
        assertNull(ReminderRepositoryProvider.provideRepository(sheet.messenger).get("session-1", 1_000L))
    }

    @Test
    fun withRemindersOffTheSheetSaysSoAndCloses() {
        // With reminders off, show leaves the sheet removed again and a toast says why.
        val sheet = show(null) { messenger.isReminderEnabled = false }
        assertEquals(host.getString(R.string.zm_mm_reminders_disabled_285622), ShadowToast.getTextOfLatestToast())
        assertFalse(sheet.isAdded)
    }
}

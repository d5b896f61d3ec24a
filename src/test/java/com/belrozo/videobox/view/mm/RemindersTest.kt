/*
 * Tests the reminders page. Reminders are put in the repository bound to the ChatSessionManager
 * singleton in init, and the page is opened through MMRemindersFragment.show from a hosted
 * fragment. The tests read each row's text, which holds the message and when the reminder fires.
 * They also cover filtering by time, dropping reminders of blocked contacts, and highlighting one
 * row for a while. All the reminder keys this class may add are removed in signOut before the
 * messenger is cleared.
 */
package com.belrozo.videobox.view.mm

import android.app.AlertDialog
import android.os.Looper
import android.widget.TextView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.livedata.RemindersLivedata
import com.belrozo.videobox.ptapp.mm.ZoomBuddy
import com.belrozo.videobox.ptapp.mm.ZoomChatSession
import com.belrozo.videobox.ptapp.mm.ZoomGroup
import com.belrozo.videobox.ptapp.mm.ZoomMessage
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import us.zoom.proguard.ChatSessionManager
import us.zoom.proguard.Reminder
import us.zoom.proguard.ReminderRepositoryProvider
import us.zoom.proguard.ZMFragmentBase
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

@RunWith(RobolectricTestRunner::class)
class RemindersTest {

    private val inst = ChatSessionManager.getInstance()
    /**
     * The repository is bound to the singleton, so the page sees the same reminders.
     */
    private val repository = ReminderRepositoryProvider.provideRepository(inst)
    /**
     * Taken once per test instance. The second reminder's setAt is measured from it.
     */
    private val now = System.currentTimeMillis()
    private val messenger = ZoomMessenger(0).apply {
        myself = ZoomBuddy("me@x", "Me")
        addSession(ZoomChatSession("g1", ZoomGroup("g1", false, false)).apply {
            addMessage(ZoomMessage("m1", "bob@x", "hello", 1000L))
            addMessage(ZoomMessage("m2", "bob@x", "later", 2000L))
        })
        // Ann is blocked, and her session holds m3, the message that a reminder in one test points
        // to.
        val ann = ZoomBuddy("ann@x", "Ann").setIMBlockedByIB(true)
        addBuddy(ann)
        addSession(ZoomChatSession("ann@x", ann).apply { addMessage(ZoomMessage("m3", "ann@x", "hi", 3000L)) })
    }

    init {
        inst.zoomMessenger = messenger
        // m1 at server time 1000, 60-second timeout, set now: the reminder fires in 1 minute.
        repository.put(Reminder("g1", 1000L, 60, ""))
        // m2 was set 3,600,000 ms (one hour) ago with a 60-second timeout, so it fired at setAt +
        // 60 s, which is 59 minutes ago.
        repository.put(Reminder("g1", 2000L, 60, "", setAt = now - 3_600_000L))
        // Refreshes so the reminders put above are the ones the page loads.
        repository.refreshReminders()
    }

    @After
    fun signOut() {
        // Removes every key this class may store, including ann@x's, which only one test puts.
        listOf("g1" to 1000L, "g1" to 2000L, "ann@x" to 3000L).forEach { repository.removeReminder(it.first, it.second) }
        inst.zoomMessenger = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the reminders page from a page of the app, as show does, and gives the page. */
    private fun open(filter: RemindersLivedata.Companion.ReminderFilterType): MMRemindersFragment {
        val parent = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        val host = ZMFragmentBase()
        parent.supportFragmentManager.beginTransaction().add(android.R.id.content, host, "host").commit()
        idle()
        MMRemindersFragment.show(host, filter, 4)
        val started = shadowOf(parent).nextStartedActivityForResult
        assertEquals(4, started.requestCode)
        val page = Robolectric.buildActivity(SimpleActivity::class.java, started.intent).setup().get()
        idle()
        // The page activity hosts exactly one MMRemindersFragment. single() fails if it hosts none
        // or more than one.
        return page.supportFragmentManager.fragments.filterIsInstance<MMRemindersFragment>().single()
    }

    private fun MMRemindersFragment.rows() =
        (0 until binding.recyclerView.childCount).map { (binding.recyclerView.getChildAt(it) as TextView).text.toString() }

    @Test
    fun remindersShowTheirMessageAndWhenTheyFireFilteredByTime() {
        val page = open(RemindersLivedata.Companion.ReminderFilterType.All)
        // Each row is the message text, a line break, then the time: in the future for m1 and in
        // the past for m2.
        assertEquals(listOf("hello\nYou will be reminded in 1 minute", "later\nReminded 59 minutes ago"), page.rows())

        val upcoming = open(RemindersLivedata.Companion.ReminderFilterType.Upcoming)
        // Upcoming keeps only the reminder that has not fired yet.
        assertEquals(listOf("hello\nYou will be reminded in 1 minute"), upcoming.rows())
    }

    @Test
    fun aReminderOfABlockedContactIsDroppedAndTheUserTold() {
        repository.put(Reminder("ann@x", 3000L, 60, ""))
        val page = open(RemindersLivedata.Companion.ReminderFilterType.All)
        assertEquals(2, page.rows().size)
        // The blocked contact's reminder is not shown and is also removed from the repository.
        assertFalse(repository.hasReminder("ann@x", 3000L))
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The dialog uses the plural form with a count of 1, one reminder dropped.
        assertEquals(page.resources.getQuantityString(R.plurals.zm_mm_reminders_messages_no_longer_available_285622, 1, 1),
            shadowOf(dialog).message.toString())
        assertEquals(dialog, page.reminderDialog)
    }

    @Test
    fun aHighlightMessageMarksTheReminderForAWhile() {
        val page = open(RemindersLivedata.Companion.ReminderFilterType.All)
        // The session g1 and the server time "2000" point at the m2 reminder, which is row 1.
        ReminderMessageSinkAction(2, arrayOf("g1", "2000"), intArrayOf()).run(page)
        // After 1.5 s the row is marked. After a further 2.5 s (4 s in all) the mark is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertTrue(page.binding.recyclerView.getChildAt(1).isActivated)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertFalse(page.binding.recyclerView.getChildAt(1).isActivated)
    }
}

/*
 * Tests how MeetingCommentsRecyclerView names replies in meeting chat. Senders are matched by
 * their meeting GUID against users added to the ZmChatMultiInstHelper singleton, and the user's
 * own reply has no prefix. Without threaded chat no rows appear. Because the helper is a
 * singleton, the test resets the user and the threaded flag after each test.
 */
package com.belrozo.videobox.view.mm

import android.widget.TextView
import com.belrozo.videobox.confapp.CmmUser
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper
import com.belrozo.videobox.ptapp.mm.ZoomMessage
import com.belrozo.videobox.view.MeetingScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeetingCommentsRecyclerViewTest {

    private val activity = MeetingScreen.open()
    /**
     * A process-wide instance, so anything a test sets here outlives the test unless it is reset
     * in leave.
     */
    private val meeting = ZmChatMultiInstHelper.getInstance()
    private val replies = listOf(
        ZoomMessage("1", "a@x", "hi", 1L).setMeetChatSenderUserGUID("g-ann"),
        ZoomMessage("2", "m@x", "hello", 2L).setMeetChatSenderUserGUID("g-me")
    )

    @After
    fun leave() {
        meeting.setMyself(null)
        meeting.isThreadedChatEnabled = false
    }

    private fun MeetingCommentsRecyclerView.rows() = (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }

    @Test
    fun repliesAreNamedAsInTheMeetingAndTheUsersOwnAreMarked() {
        meeting.isThreadedChatEnabled = true
        meeting.addUser(CmmUser("g-ann", "Ann"))
        meeting.setMyself(CmmUser("g-me", "Me"))
        val list = MeetingCommentsRecyclerView(activity)
        list.setComments(replies)
        // g-ann matches Ann, so her reply is named. g-me is the user, so that reply has no prefix.
        assertEquals(listOf("Ann: hi", "hello"), list.rows())
    }

    @Test
    fun aMeetingWithoutThreadsShowsNoReplies() {
        val list = MeetingCommentsRecyclerView(activity)
        list.setComments(replies)
        // The threaded flag is false here (reset by leave), so the same replies produce no rows.
        assertEquals(emptyList<String>(), list.rows())
    }
}

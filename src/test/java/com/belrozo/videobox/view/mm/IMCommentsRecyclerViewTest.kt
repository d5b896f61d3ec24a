/*
 * Tests how IMCommentsRecyclerView labels thread replies. Each reply becomes one TextView row. A
 * reply from a known buddy is prefixed with the buddy's name, and a reply from an unknown sender
 * is prefixed with the sender's address. The user's own reply has no prefix and is aligned to the
 * end. Who counts as the user comes from the messenger on the ChatSessionManager singleton, which
 * is cleared after each test.
 */
package com.belrozo.videobox.view.mm

import android.view.Gravity
import android.widget.TextView
import com.belrozo.videobox.ptapp.mm.ZoomBuddy
import com.belrozo.videobox.ptapp.mm.ZoomMessage
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import com.belrozo.videobox.view.MeetingScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.proguard.ChatSessionManager

@RunWith(RobolectricTestRunner::class)
class IMCommentsRecyclerViewTest {

    private val activity = MeetingScreen.open()
    private val replies = listOf(
        ZoomMessage("1", "ann@x", "hi", 1L),
        ZoomMessage("2", "me@x", "hello", 2L),
        ZoomMessage("3", "bob@x", "yo", 3L)
    )

    @After
    fun signOut() {
        ChatSessionManager.getInstance().zoomMessenger = null
    }

    private fun IMCommentsRecyclerView.row(i: Int) = getChildAt(i) as TextView

    @Test
    fun repliesShowTheirSenderAndTheUsersOwnSitAtTheEnd() {
        ChatSessionManager.getInstance().zoomMessenger = ZoomMessenger(0).apply {
            myself = ZoomBuddy("me@x", "Me")
            addBuddy(ZoomBuddy("ann@x", "Ann"))
        }
        val list = IMCommentsRecyclerView(activity)
        list.setComments(replies)
        // Ann is a known buddy, so her name is used. bob@x has no buddy and falls back to his
        // address. "hello" is the user's own reply and has no prefix.
        assertEquals(listOf("Ann: hi", "hello", "bob@x: yo"), (0 until list.childCount).map { list.row(it).text.toString() })
        // The mask keeps only the horizontal part of the gravity: END for the user's own row and
        // START for the others.
        assertEquals(Gravity.END, list.row(1).gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)
        assertEquals(Gravity.START, list.row(0).gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)
    }

    @Test
    fun withoutASignedInMessengerNoReplyIsTheUsers() {
        // Without a messenger nothing marks me@x as the user, so the reply gets a prefix like any
        // other.
        val list = IMCommentsRecyclerView(activity)
        list.setComments(replies)
        assertEquals("me@x: hello", list.row(1).text.toString())
    }
}

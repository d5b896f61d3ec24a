/*
 * Checks MessageMeetEndView, the row marking a meeting's end: it shows the ended label, attaches
 * itself to the item it binds, keeps no message, avatar or screen location of its own, and throws
 * on a null item.
 */
package com.belrozo.videobox.view.mm.message

import android.widget.TextView
import com.belrozo.videobox.view.MeetingScreen
import com.belrozo.videobox.view.mm.MMMessageItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.proguard.MessengerInstance
import us.zoom.videomeetings.R

@RunWith(RobolectricTestRunner::class)
class MeetingEndRowTest {

    private val activity = MeetingScreen.open()

    @Test
    fun meetingEndRowShowsTheEndAndHoldsNoMessage() {
        val row = MessageMeetEndView(activity)
        assertEquals(activity.getString(R.string.zm_lbl_meeting_ended), row.findViewById<TextView>(R.id.txtMeetingEnd)!!.text.toString())
        val item = MMMessageItem(MessengerInstance())
        // Binding makes the row the item's attachedView, and a later row given the same item
        // through setMessageItem takes that place.
        row.onBindMessageItem(item, true)
        assertSame(row, item.attachedView)
        val other = MessageMeetEndView(activity)
        other.setMessageItem(item)
        assertSame(other, item.attachedView)
        assertNull(row.messageItem)
        assertNull(row.avatarView)
        assertNull(row.messageLocationOnScreen)
    }

    /**
     * A null item throws NullPointerException rather than being ignored.
     */
    @Test(expected = NullPointerException::class)
    fun bindingNoMessageFails() {
        MessageMeetEndView(activity).onBindMessageItem(null, false)
    }
}

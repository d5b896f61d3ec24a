/*
 * Builds MyMeetingActivity through Robolectric with a meeting number and signature as extras, so
 * each test has a live activity to host its views.
 */
package com.belrozo.videobox.view

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import uk.elvivel.pathfinder.MyMeetingActivity

/** Opens the meeting screen as MainActivity's joinMeeting does: an Intent with the meeting's arguments as extras. */
object MeetingScreen {
    fun open(): MyMeetingActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MyMeetingActivity::class.java)
            .putExtra("meetingNumber", "123456789")
            .putExtra("signature", "sig")
        // setup() drives the activity through create, start and resume and makes it visible, so
        // views built on it can be measured and attached.
        return Robolectric.buildActivity(MyMeetingActivity::class.java, intent).setup().get()
    }
}

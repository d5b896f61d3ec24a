/*
 * Tests the page that turns the group chat g1 into a channel. The page is opened through
 * MMConvertToChannelFragment.start from a hosted fragment, with request code 7. The convert helper
 * types a name, presses convert and idles the main looper. The tests then read the shared
 * ZoomGroup to see what changed, and read the latest toast and the page's finishing state to see
 * how the page responded. The messenger is set on the ChatSessionManager singleton in init and
 * cleared after each test.
 */
package com.belrozo.videobox.view.mm

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.mm.ZoomBuddy
import com.belrozo.videobox.ptapp.mm.ZoomGroup
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import us.zoom.proguard.ChatSessionManager
import us.zoom.proguard.ZMFragmentBase
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

@RunWith(RobolectricTestRunner::class)
class ConvertToChannelTest {

    /**
     * g1 is a MUC named Team with description d. The tests read this object back, so it is both
     * input and the place where the result shows.
     */
    private val group = ZoomGroup("g1", false, false).apply {
        groupProperty = IMProtos.GroupProperty.newBuilder().setName("Team").setDesc("d").setIsMuc(true).build()
    }
    private val messenger = ZoomMessenger(0).apply {
        myself = ZoomBuddy("me@x", "Me")
        addGroup(group)
    }

    init {
        ChatSessionManager.getInstance().zoomMessenger = messenger
    }

    @After
    fun signOut() {
        ChatSessionManager.getInstance().zoomMessenger = null
    }

    /** Opens the page from a page of the app, as start does, and gives the page's activity. */
    private fun open(): SimpleActivity {
        val parent = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        val host = ZMFragmentBase()
        parent.supportFragmentManager.beginTransaction().add(android.R.id.content, host, "host").commit()
        // Idling runs the fragment commit, so the host is attached before start uses it.
        shadowOf(Looper.getMainLooper()).idle()
        MMConvertToChannelFragment.start(host, "g1", 7)
        val started = shadowOf(parent).nextStartedActivityForResult
        assertEquals(7, started.requestCode)
        val page = Robolectric.buildActivity(SimpleActivity::class.java, started.intent).setup().get()
        // Lets work posted while the page was built, such as filling in the name, finish before
        // the test reads the views.
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    /**
     * The looper is idled after the click so that toasts and finish are in place before the
     * asserts.
     */
    private fun SimpleActivity.convert(name: String) {
        findViewById<EditText>(R.id.editChatTopic).setText(name)
        findViewById<Button>(R.id.btnConvert).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun convertingAGroupRenamesItAndClosesWithOk() {
        val page = open()
        assertTrue(page.findViewById<TextView>(R.id.descText).text.startsWith("Team will become a channel"))
        assertEquals("Team", page.findViewById<EditText>(R.id.editChatTopic).text.toString())
        // The name is trimmed, so "  Design " is stored as "Design", while the description d is
        // kept.
        page.convert("  Design ")
        assertTrue(group.isRoom)
        assertEquals("Design", group.groupProperty.name)
        assertEquals("d", group.groupDesc)
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }

    @Test
    fun aBlankNameCannotBeSentAndTheClearButtonFollowsTheText() {
        val page = open()
        val convert = page.findViewById<Button>(R.id.btnConvert)
        val clear = page.findViewById<ImageButton>(R.id.clearAllButton)
        page.findViewById<EditText>(R.id.editChatTopic).setText("   ")
        // A name of spaces only cannot be sent. The clear button still shows because the field is
        // not empty.
        assertFalse(convert.isEnabled)
        assertEquals(View.VISIBLE, clear.visibility)
        clear.performClick()
        assertEquals(View.GONE, clear.visibility)
        assertEquals("", page.findViewById<EditText>(R.id.editChatTopic).text.toString())
    }

    @Test
    fun aTakenNameOrAGroupThatIsNoMucIsRefused() {
        // An existing channel named "design" in lower case is enough to refuse "Design", so names
        // are compared without regard to case.
        messenger.addGroup(ZoomGroup("c1", true, true).apply {
            groupProperty = IMProtos.GroupProperty.newBuilder().setName("design").build()
        })
        val page = open()
        page.convert("Design")
        assertEquals(page.getString(R.string.zm_mm_create_same_group_name_error_59554), ShadowToast.getTextOfLatestToast())
        assertFalse(page.isFinishing)
        assertFalse(group.isRoom)

        // Once g1 is no longer a MUC, converting fails with the disconnected message and the page
        // stays open.
        group.groupProperty = IMProtos.GroupProperty.newBuilder().setName("Team").setIsMuc(false).build()
        page.convert("Other")
        assertEquals(page.getString(R.string.zm_msg_disconnected_try_again), ShadowToast.getTextOfLatestToast())
        assertFalse(page.isFinishing)
    }

    @Test
    fun convertingWithoutAMessengerShowsTheErrorAndStaysOpen() {
        val page = open()
        // The messenger is removed after the page is open, so its absence is met at convert time.
        ChatSessionManager.getInstance().zoomMessenger = null
        page.convert("Design")
        assertEquals(page.getString(R.string.zm_msg_disconnected_try_again), ShadowToast.getTextOfLatestToast())
        assertFalse(page.isFinishing)
        assertFalse(group.isRoom)
    }
}

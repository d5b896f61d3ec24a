/*
 * Tests the advanced-permissions page for creating a group under Robolectric. Each test opens the
 * page through AdvancedPermissionsForCreateGroupFragment.start from a fragment hosted in a running
 * activity, clicks its panels, and then reads the choices from the page's views or from the result
 * intent. The configured ZoomMessenger is put on the ChatSessionManager singleton in init, so it
 * is in place before any test opens the page. It is cleared after each test.
 */
package com.belrozo.videobox.view.mm

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import com.belrozo.videobox.view.mm.AdvancedPermissionsForCreateGroupFragment.InnerParams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.proguard.ChatSessionManager
import us.zoom.proguard.ZMFragmentBase
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

@RunWith(RobolectricTestRunner::class)
class AdvancedPermissionsTest {

    /**
     * JUnit builds a new instance of the class for each test method, so every test starts from
     * this messenger and these option values.
     */
    private val messenger = ZoomMessenger(0).apply {
        enableMultiChannelAdminsOption = true
        setEnableAddZappAccountType_Option(3)
        isInviteExternalUsersByLinkEnabled = true
    }

    init {
        ChatSessionManager.getInstance().zoomMessenger = messenger
    }

    @After
    fun signOut() {
        // Clears the singleton so that later tests, including those in other classes, do not find
        // this messenger.
        ChatSessionManager.getInstance().zoomMessenger = null
    }

    /** Opens the page from a page of the app, as start does. */
    private fun open(params: InnerParams): SimpleActivity {
        // start is given a fragment, so that fragment needs an activity; setup() takes the parent
        // through create, start and resume.
        val parent = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        val host = ZMFragmentBase()
        parent.supportFragmentManager.beginTransaction().add(android.R.id.content, host, "host").commit()
        AdvancedPermissionsForCreateGroupFragment.start(host, 5, params)
        // Robolectric records the startActivityForResult call instead of launching it. The
        // recorded intent builds the page, and its request code must be the 5 passed to start.
        val started = shadowOf(parent).nextStartedActivityForResult
        assertEquals(5, started.requestCode)
        return Robolectric.buildActivity(SimpleActivity::class.java, started.intent).setup().get()
    }

    private fun SimpleActivity.click(id: Int) = findViewById<View>(id).performClick()
    private fun SimpleActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun choicesAreHandedBackOnBack() {
        val page = open(InnerParams())
        // With default InnerParams, the add-members admin row reads the owner-and-admins label and
        // the "all" choice starts checked.
        assertEquals(page.getString(R.string.zm_lbl_advanced_permissions_owner_and_admins_387580),
            page.findViewById<TextView>(R.id.addMemberByAdminText).text)
        assertTrue(page.shown(R.id.addAppsViewGroup))
        assertTrue(page.shown(R.id.addMemberByAllImg))
        // Each click moves the check image within its group, as the next two asserts show for the
        // add-members group.
        page.click(R.id.addMemberByAdminPanel)
        page.click(R.id.postByAdminPanel)
        page.click(R.id.panelUseAtAllByNobody)
        assertTrue(page.shown(R.id.addMemberByAdminImg))
        assertFalse(page.shown(R.id.addMemberByAllImg))
        page.click(R.id.btnBack)
        // Idling the main looper runs whatever back has posted, so the finish and the result are
        // in place before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        val result = AdvancedPermissionsForCreateGroupFragment.getParamsFromIntent(shadowOf(page).resultIntent)
        // Only the add-members admin panel was clicked, yet the result also has
        // isOnlyAdminCanAddExternalUsers set.
        assertTrue(result.isOnlyAdminCanAddMembers && result.isOnlyAdminCanAddExternalUsers && result.isPostByAdmin && result.isAtAllDisabled)
    }

    @Test
    fun externalUsersFollowTheIncludeOptionAndTheInviteToggleSkipsTheRefresh() {
        val page = open(InnerParams())
        // The external-users choices stay hidden until external members are included.
        assertFalse(page.shown(R.id.addExternalByAllPanel))
        page.click(R.id.optionIncludeExternal)
        assertTrue(page.findViewById<CheckedTextView>(R.id.chkSetExternal).isChecked)
        assertTrue(page.shown(R.id.optionInviteExternalUsers))
        assertTrue(page.shown(R.id.addExternalByAllImg))
        page.click(R.id.addExternalBySameOrgPanel)
        assertTrue(page.shown(R.id.addExternalBySameOrgImg))
        val invite = page.findViewById<CheckedTextView>(R.id.chkSetInviteExternalUsers)
        assertTrue(invite.isChecked)
        // This unchecks invite-by-link. The click on another panel below must leave it unchecked,
        // which the test name calls skipping the refresh.
        page.click(R.id.optionInviteExternalUsers)
        assertFalse(invite.isChecked)
        page.click(R.id.postByAdminPanel)
        assertFalse(invite.isChecked)
        page.click(R.id.btnBack)
        shadowOf(Looper.getMainLooper()).idle()
        // The unchecked invite toggle comes back as isCanMakeShareLink false.
        assertFalse(AdvancedPermissionsForCreateGroupFragment.getParamsFromIntent(shadowOf(page).resultIntent).isCanMakeShareLink)
    }

    @Test
    fun aPublicChannelWithoutExternalContactsLocksTheExternalChoices() {
        // For a public channel the add-members panel is hidden and the external checkbox is
        // disabled. Clicking its option leaves it unchecked and keeps the external panel hidden.
        val page = open(InnerParams().apply { isPublicChannel = true })
        assertFalse(page.shown(R.id.panelAddMembers))
        val external = page.findViewById<CheckedTextView>(R.id.chkSetExternal)
        assertFalse(external.isEnabled)
        page.click(R.id.optionIncludeExternal)
        assertFalse(external.isChecked)
        assertFalse(page.shown(R.id.addExternalByAllPanel))
    }
}

/*
 * Checks the confirmation pages for encrypted data. A page type passed to showPageInActivity
 * starts a host activity, which the open helper reads from the started intents and builds. Before
 * each test the user is signed in and the manager gets three identities: a laptop that names its
 * system, a phone that does not, and a server whose last flag is false. Pages act on the manager
 * directly, so tests assert its identities, sign-in confirmation and pending shares after each
 * click. The last test shows that nothing opens when signed out.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.EncryptDataMgr
import com.belrozo.videobox.ptapp.ZmPTApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

@RunWith(RobolectricTestRunner::class)
class EncryptDataConfirmTest {

    private val app = ZmPTApp.getInstance()
    private val mgr = app.encryptDataMgr
    private val parent = Robolectric.buildActivity(ZMActivity::class.java).setup().get()

    @Before
    fun signIn() {
        app.loginApp.setWebSignedOn(true, "session-1")
        // The manager is shared, so it is cleared before identities are added to keep earlier
        // tests from adding to the list.
        mgr.clear()
        mgr.addIdentity(EncryptDataMgr.Identity("laptop", "Laptop", "Linux", true))
        mgr.addIdentity(EncryptDataMgr.Identity("phone", "Phone", null, true))
        // The server's false flag is what hides its checkbox on the activity page.
        mgr.addIdentity(EncryptDataMgr.Identity("server", "Server", null, false))
    }

    @After
    fun signOut() = app.loginApp.setWebSignedOn(false, null)

    /** Opens the page as the app does and gives the page's host once shown. */
    private fun open(type: PageType, from: android.app.Activity = parent): SimpleActivity {
        // The page is always started from the parent, while the started intent is read from
        // `from`.
        ZMEncryptDataConfirmFragment.showPageInActivity(parent, type)
        val intent = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()
    }

    private fun SimpleActivity.list() = findViewById<RecyclerView>(R.id.rvEncryptInfoList)!!
    private fun SimpleActivity.button(id: Int) = findViewById<Button>(id)!!
    /**
     * Clicks the first row whose title matches; first() throws if no row has that title.
     */
    private fun SimpleActivity.checkRow(title: String) {
        val list = list()
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.itemTitle)?.text == title }
            .performClick()
    }

    @Test
    fun activityPageRevokesTheChosenDevices() {
        val page = open(PageType.Activity)
        assertTrue(page.findViewById<ViewGroup>(R.id.topBarContainer)!!.getChildAt(0) is ActivityTopBar)
        val revoke = page.button(R.id.btnRevoke)
        // Revoke stays disabled until a row is checked.
        assertFalse(revoke.isEnabled)
        val list = page.list()
        val boxes = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<CheckBox>(R.id.checkBox) }
        // The server row shows no checkbox, so only the laptop and the phone can be chosen.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), boxes.map { it.visibility })
        // Only the laptop names its system; the others hide the subtitle.
        val subtitles = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<View>(R.id.itemSubTitle) }
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), subtitles.map { it.visibility })
        page.checkRow("Laptop")
        assertTrue(revoke.isEnabled)
        revoke.performClick()
        // Revoking the laptop leaves the phone and the server, and the page closes.
        assertEquals(listOf("phone", "server"), mgr.identities.map { it.name })
        assertTrue(page.isFinishing)
    }

    @Test
    fun revokingEveryHolderAsksForTheDataLossFirst() {
        val page = open(PageType.Activity)
        page.checkRow("Laptop")
        page.checkRow("Phone")
        // Choosing both holders and revoking removes nothing yet; it opens a data-loss page
        // instead.
        page.button(R.id.btnRevoke).performClick()
        assertEquals(3, mgr.identities.size)
        val intent = shadowOf(page).nextStartedActivity
        val lost = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()
        assertTrue(lost.findViewById<ViewGroup>(R.id.topBarContainer)!!.getChildAt(0) is DataLostTopBar)
        lost.button(R.id.btnConfirm).performClick()
        // Confirming there removes both chosen identities, leaving the server, and closes both
        // pages.
        assertEquals(listOf("server"), mgr.identities.map { it.name })
        assertTrue(lost.isFinishing)
        assertTrue(page.isFinishing)
    }

    @Test
    fun firstSignInAndSharePagesSendTheirAnswer() {
        val signIn = open(PageType.FirstSignIn)
        // Okay marks the sign-in as confirmed and closes the page.
        signIn.button(R.id.btnOkay).performClick()
        assertTrue(mgr.isSignInConfirmed)
        assertTrue(signIn.isFinishing)

        // Approving the pending "tablet" share adds it as an identity and empties the pending
        // list.
        mgr.addPendingShare("tablet")
        val share = open(PageType.Share)
        share.button(R.id.btnApprove).performClick()
        assertTrue(mgr.identities.any { it.name == "tablet" })
        assertTrue(mgr.pendingShares.isEmpty())

        val revokePage = open(PageType.Revoke)
        revokePage.findViewById<View>(R.id.icBack)!!.performClick()
        assertTrue(revokePage.isFinishing)
    }

    @Test
    fun updateAlertIsMarkedWhileShownAndOffersTheReview() {
        mgr.errorInfo = "key mismatch"
        // The alert is opened with the same session id the user signed in with, coming from
        // sign-in.
        val page = open(PageType.UpdateAlert(-1L, "session-1", UpdateAlertFromType.SIGN_IN))
        // A global flag marks the update alert as showing while it is up.
        assertTrue(ZMEncryptDataGlobalHandler.isUpdateAlertShowing)
        // With error info set, the alert shows the something-is-wrong button, whose click opens
        // the review page.
        assertEquals(View.VISIBLE, page.button(R.id.btnSomethingIsWrong).visibility)
        page.button(R.id.btnSomethingIsWrong).performClick()
        val review = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        assertTrue(review.findViewById<ViewGroup>(R.id.topBarContainer)!!.getChildAt(0) is us.zoom.proguard.ReviewTopBar)
        // A finished review closes the update alert, not the review it opened.
        ZMEncryptDataGlobalHandler.notifyFinishEvent(GlobalFinishEventType.FINISH_REVIEW)
        assertTrue(page.isFinishing)
        assertFalse(review.isFinishing)
    }

    @Test
    fun nothingOpensWhenSignedOut() {
        app.loginApp.setWebSignedOn(false, null)
        ZMEncryptDataConfirmFragment.showPageInActivity(parent, PageType.Activity)
        // Signed out, showPageInActivity starts no activity.
        assertNull(shadowOf(parent).nextStartedActivity)
    }
}

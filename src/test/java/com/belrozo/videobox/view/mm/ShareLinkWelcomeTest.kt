/*
 * Checks IMWelcomeToZoomShareLinkFragment, the dialog shown after a shared chat link is opened.
 * init installs a messenger that has a deep-link manager and a single chat g1 named Team with one
 * message, and signOut removes it. open shows the fragment in a plain activity and idles the main
 * looper so its view is built. Tests then push a join result through the DeepLinkV2ManagerUI
 * singleton and check whether the page is still in the fragment manager.
 */
package com.belrozo.videobox.view.mm

import android.os.Looper
import android.widget.TextView
import com.belrozo.videobox.ptapp.DeepLinkV2ManagerUI
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.mm.DeepLinkV2Manager
import com.belrozo.videobox.ptapp.mm.ZoomChatSession
import com.belrozo.videobox.ptapp.mm.ZoomGroup
import com.belrozo.videobox.ptapp.mm.ZoomMessage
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
import us.zoom.proguard.ChatSessionManager
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

@RunWith(RobolectricTestRunner::class)
class ShareLinkWelcomeTest {

    private val activity = Robolectric.buildActivity(ZMActivity::class.java).setup().get()

    init {
        ChatSessionManager.getInstance().zoomMessenger = ZoomMessenger(0).apply {
            deepLinkManager = DeepLinkV2Manager(0)
            val group = ZoomGroup("g1", false, false).apply {
                // The page's chat title comes from this GroupProperty name.
                groupProperty = IMProtos.GroupProperty.newBuilder().setName("Team").build()
            }
            addSession(ZoomChatSession("g1", group).apply { addMessage(ZoomMessage("m1", "a@x", "welcome", 1L)) })
        }
    }

    @After
    fun signOut() {
        ChatSessionManager.getInstance().zoomMessenger = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(): IMWelcomeToZoomShareLinkFragment {
        val page = IMWelcomeToZoomShareLinkFragment.newInstance("g1", "https://example.invalid/j/abc")
        page.show(activity.supportFragmentManager, IMWelcomeToZoomShareLinkFragment.TAG)
        idle()
        return page
    }

    @Test
    fun theSharedChatShowsAndClosesOnceJoined() {
        val page = open()
        assertEquals("Team", page.requireView().findViewById<TextView>(R.id.txtChatTitle).text.toString())
        // Without a native side the manager's request id is "", and its answer comes under it.
        DeepLinkV2ManagerUI.getInstance().onJoinRequestCallback("", 0)
        idle()
        // Result 0 dismisses the page once the looper runs.
        assertFalse(activity.supportFragmentManager.fragments.contains(page))
    }

    @Test
    fun aRefusedJoinKeepsThePageOpen() {
        val page = open()
        // Result 5 leaves the page in the fragment manager, unlike result 0 above.
        DeepLinkV2ManagerUI.getInstance().onJoinRequestCallback("", 5)
        idle()
        assertTrue(activity.supportFragmentManager.fragments.contains(page))
    }
}

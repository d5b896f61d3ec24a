/*
 * Builds the home activity under Robolectric and checks how it sets itself up: which fragment
 * holds the conversations and what title it shows, a banner added once over the root view, and a
 * toggle that swaps the floating button for the banner and chat container and back. openHome runs
 * the activity through its full start-up and idles the main looper so posted work is done before
 * asserting. Config overrides are set before a test builds the activity and cleared after each
 * test.
 */
package app.chat.ui5

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.SystemConfig
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SalesIQActivityTest {
    private fun openHome(): SalesIQActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SalesIQActivity::class.java)
        val activity = Robolectric.buildActivity(SalesIQActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    // Offline chats off: the floating button's FAQ rule then needs no channel (app.di.ServiceLocator's
    // dependencies live for the process, and its own test needs them unmade).
    @Before
    fun noOfflineChats() {
        SystemConfig.overrides["chat_in_offline_mode"] = "false"
    }

    @After
    fun clearConfig() = SystemConfig.overrides.clear()

    @Test
    fun theHomeScreenShowsTheConversationsUnderTheWidgetsTitle() {
        // Set before openHome so the activity sees it while it is being built.
        SystemConfig.overrides["conversation_title"] = "Talk to us"
        val activity = openHome()
        assertTrue(activity.conversationsFragment.isAdded)
        // The same fragment instance must be both added and the host's content, not a second copy.
        assertSame(activity.conversationsFragment, activity.conversationsHost.contentFragment)
        assertSame(activity.conversationsHost, activity.C())
        assertEquals("Talk to us", activity.title.toString())
    }

    @Test
    fun theWaitBannerIsLaidOverTheScreenOnce() {
        val activity = openHome()
        val banner = activity.u0.value as ConstraintLayout
        // The banner is a direct child of the root view, laid over the screen rather than put into
        // the layout.
        assertSame(activity.j0.rootView, banner.parent)
        assertTrue(banner.background is GradientDrawable)
        assertEquals(activity.getString(2131952498), (banner.getChildAt(0) as MobilistenTextView).text.toString())
        // Child count taken after the first read, so a second read that added the banner again
        // would raise it.
        val children = activity.j0.rootView.childCount
        assertSame(banner, activity.u0.value)
        assertEquals(children, activity.j0.rootView.childCount)
    }

    @Test
    fun settingUpAChatSwapsTheFloatingButtonForTheBannerAndBack() {
        val activity = openHome()
        val toggle = ToggleChatViewLambda(1, activity)
        // Called with true and then false to check both directions of the swap on the same
        // activity.
        toggle(true)
        assertTrue(activity.v0)
        assertEquals(View.GONE, activity.j0.fab.visibility)
        assertEquals(View.VISIBLE, (activity.u0.value as View).visibility)
        assertEquals(View.VISIBLE, activity.j0.chatContainer.visibility)
        // Going back must restore every view the first call changed, not just the flag.
        toggle(false)
        assertFalse(activity.v0)
        assertEquals(View.VISIBLE, activity.j0.fab.visibility)
        assertEquals(View.GONE, (activity.u0.value as View).visibility)
        assertEquals(View.GONE, activity.j0.chatContainer.visibility)
    }
}

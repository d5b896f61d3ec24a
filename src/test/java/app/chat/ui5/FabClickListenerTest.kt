/*
 * Drives FabClickListener and the home screen's floating button in SalesIQActivity. The chat
 * button opens a new ChatActivity once the SDK's application is set, or the chat of a started
 * form. The call button opens the call pre-chat form, and a tap on the shade closes the button.
 * The later tests wait for the home screen to set up its buttons, then check how SystemConfig
 * overrides for conversations and articles change which buttons show and whether the shade
 * appears. Overrides, the form-started flag and the chat listener are global, so reset restores
 * them after each test.
 */
package app.chat.ui5

import android.content.Intent
import android.os.Looper
import android.view.View
import app.config.SystemConfig
import app.chat.ui3.ChatFragment
import com.zoho.livechat.android.modules.common.ui.activities.PreChatFormActivity
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ZohoSalesIQ
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FabClickListenerTest {
    /**
     * Launches the home activity and drains the main looper, so its posted setup runs before the
     * test touches j0.
     */
    private fun openHome(): SalesIQActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SalesIQActivity::class.java)
        val activity = Robolectric.buildActivity(SalesIQActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun showForm(activity: SalesIQActivity): ChatFragment {
        val form = ChatFragment()
        // Puts a ChatFragment into the container of j0, so the activity has a form showing.
        activity.supportFragmentManager.beginTransaction().replace(activity.j0.container.id, form).commit()
        shadowOf(Looper.getMainLooper()).idle()
        return form
    }

    // Offline chats off: the FAQ rule then needs no channel (app.di.ServiceLocator's dependencies
    // live for the process, and its own test needs them unmade).
    @Before
    fun noOfflineChats() {
        // Cleared again in reset, so each test starts from this one override.
        SystemConfig.overrides["chat_in_offline_mode"] = "false"
    }

    @After
    fun reset() {
        // The form flag, the chat listener and the overrides outlive a test, so each is put back
        // here.
        LiveChatUtil.setFormContextStarted(false)
        ZohoSalesIQ.Chat.listener = null
        SystemConfig.overrides.clear()
    }

    @Test
    fun theChatButtonOnTheConversationsOpensANewChatOnceTheWidgetIsReady() {
        // The provider is set up so MobilistenInitProvider.application is set, the ready state the
        // next test takes away.
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        val activity = openHome()
        // The shade is shown first, so the test can see the click hide it.
        activity.j0.scrimView.visibility = View.VISIBLE
        // The second argument picks the action: 0 for chat, 1 for call and 2 for the shade in
        // these tests.
        FabClickListener(activity, 0).onClick(activity.j0.fab)
        assertEquals(View.GONE, activity.j0.scrimView.visibility)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, started.component?.className)
        // A new chat opens on the id "temp_chid".
        assertEquals("temp_chid", started.getStringExtra("chid"))
    }

    @Test
    fun theChatButtonBeforeTheWidgetIsReadyOpensNothing() {
        val application = MobilistenInitProvider.application
        // Clearing the application leaves the SDK not ready; the try/finally puts it back so later
        // tests see it set.
        MobilistenInitProvider.application = null
        try {
            val activity = openHome()
            FabClickListener(activity, 0).onClick(activity.j0.fab)
            assertNull(shadowOf(activity).nextStartedActivity)
        } finally {
            MobilistenInitProvider.application = application
        }
    }

    @Test
    fun theChatButtonOnAStartedFormOpensItsChat() {
        val activity = openHome()
        showForm(activity)
        // Marks the shown form as started, the case in which the chat button must open its chat.
        LiveChatUtil.setFormContextStarted(true)
        FabClickListener(activity, 0).onClick(activity.j0.fab)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, started.component?.className)
        assertEquals("temp_chid", started.getStringExtra("chid"))
    }

    @Test
    fun theCallButtonOpensTheCallsPreChatForm() {
        val activity = openHome()
        FabClickListener(activity, 1).onClick(activity.j0.fab)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PreChatFormActivity::class.java.name, started.component?.className)
        // The intent must mark the form as requested for a call.
        assertTrue(started.getBooleanExtra("requested_for_call_type_chat", false))
        // Starts the form from that intent to check that the fragment it hosts gets the call's
        // chat id.
        val form = Robolectric.buildActivity(PreChatFormActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = form.supportFragmentManager.findFragmentByTag(ChatFragment::class.java.name) as ChatFragment
        assertEquals("temp_call_chid", fragment.arguments?.getString("chid"))
    }

    @Test
    fun aTapOnTheShadeClosesTheButton() {
        val activity = openHome()
        activity.j0.scrimView.visibility = View.VISIBLE
        // isExpanded is set directly, so the shade click has something to close.
        activity.j0.fab.isExpanded = true
        FabClickListener(activity, 2).onClick(activity.j0.scrimView)
        // Idled so any work the close posts runs before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, activity.j0.scrimView.visibility)
        assertFalse(activity.j0.fab.isExpanded)
    }

    /**
     * Polls up to 5 seconds, 20 ms apart, until fabsVisibility is set, which the tests take as the
     * home screen having set up its buttons; it returns without failing on timeout.
     */
    private fun awaitFabs(activity: SalesIQActivity) {
        val deadline = System.currentTimeMillis() + 5000
        while (activity.j0.fab.fabsVisibility == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theHomeScreenSetsUpItsFloatingButtonAndItsButtonsAct() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        val activity = openHome()
        awaitFabs(activity)
        val fab = activity.j0.fab
        assertEquals(View.VISIBLE, fab.visibility)
        assertEquals(View.VISIBLE, fab.chatButton.visibility)
        assertEquals(View.VISIBLE, fab.callButton.visibility)
        // Conversations and articles side by side: the shade is for the articles only.
        fab.performClick()
        assertTrue(fab.isExpanded)
        assertEquals(View.GONE, activity.j0.scrimView.visibility)
        fab.chatButton.performClick()
        assertEquals(ChatActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        fab.callButton.performClick()
        assertEquals(PreChatFormActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun withoutArticlesTheOpenButtonGetsItsShadeAndATapOnItClosesIt() {
        // With articles off, the call button hides and opening the button shows the shade.
        SystemConfig.overrides["articles_enabled"] = "false"
        val activity = openHome()
        awaitFabs(activity)
        val fab = activity.j0.fab
        assertEquals(View.GONE, fab.callButton.visibility)
        fab.performClick()
        assertEquals(View.VISIBLE, activity.j0.scrimView.visibility)
        // A tap on the shade must close the button and hide the shade.
        activity.j0.scrimView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(fab.isExpanded)
        assertEquals(View.GONE, activity.j0.scrimView.visibility)
        // Opened again and closed with a second tap on the button itself, the shade goes too.
        fab.performClick()
        assertEquals(View.VISIBLE, activity.j0.scrimView.visibility)
        // The second tap goes to the button itself, not the shade.
        fab.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(fab.isExpanded)
        assertEquals(View.GONE, activity.j0.scrimView.visibility)
    }

    @Test
    fun withConversationsAndArticlesOffTheFloatingButtonHides() {
        // With both sections off, the floating button has nothing to offer and must hide.
        SystemConfig.overrides["conversations_enabled"] = "false"
        SystemConfig.overrides["articles_enabled"] = "false"
        val activity = openHome()
        awaitFabs(activity)
        assertEquals(View.GONE, activity.j0.fab.visibility)
    }
}

/*
 * Tests MessageDeepLinkJoinRequestView, the chat row for a request to join through a deep link,
 * built from the shared chat view factory. The messenger holds the channel c1 and a deep-link
 * manager, and the chat g9 is not among its groups, so the two sessions get different wording.
 * view sets the request type, then binds an item with fixed ids; tests read the inflated message
 * text and the button panel. Approve and decline report failure by toast, both when offline and
 * when the manager answers with an error.
 */
package com.belrozo.videobox.view.mm.message

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.belrozo.videobox.ptapp.DeepLinkV2ManagerUI
import com.belrozo.videobox.ptapp.mm.DeepLinkV2Manager
import com.belrozo.videobox.ptapp.mm.ZoomBuddy
import com.belrozo.videobox.ptapp.mm.ZoomGroup
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import com.belrozo.videobox.view.MeetingScreen
import com.belrozo.videobox.view.mm.MMMessageItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import us.zoom.proguard.ChatSessionManager
import us.zoom.proguard.ZoomChatModule
import us.zoom.videomeetings.R

@RunWith(RobolectricTestRunner::class)
class DeepLinkJoinRequestViewTest {

    private val activity = MeetingScreen.open()
    private val messenger = ZoomMessenger(0).apply {
        myself = ZoomBuddy("me@x", "Me")
        addGroup(ZoomGroup("c1", true, false))
        deepLinkManager = DeepLinkV2Manager(0)
    }
    /**
     * Installs the messenger when the test instance is built, before any test body runs; signOut
     * clears it.
     */
    private val inst = ChatSessionManager.getInstance().apply { zoomMessenger = messenger }

    @After
    fun signOut() {
        inst.zoomMessenger = null
    }

    private fun view(type: MessageDeepLinkJoinRequestView.DeepLinkRequestType, session: String): MessageDeepLinkJoinRequestView {
        val view = MessageDeepLinkJoinRequestView(activity, ZoomChatModule.getInstance().chatViewFactory)
        view.setDeepLinkRequestType(type)
        view.setMessageItem(MMMessageItem(inst).apply { sessionId = session; messageId = "m1"; serverMessageId = 5L })
        return view
    }

    private fun MessageDeepLinkJoinRequestView.text() = findViewById<TextView>(R.id.inflatedtxtMessage).text.toString()

    @Test
    fun aRequestInAChannelOffersApprovalAndTellsWhenTheAnswerFails() {
        val view = view(MessageDeepLinkJoinRequestView.DeepLinkRequestType.REQUEST, "c1")
        assertEquals(activity.getString(R.string.zm_deeplink_private_channel_request_message_380105), view.text())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.panelButton).visibility)

        val error = activity.getString(R.string.zm_deeplink_private_channel_approve_or_decline_error_380105)
        messenger.isConnectionGood = false
        // Offline, approve fails at once with the error toast.
        view.findViewById<Button>(R.id.btnApprove).performClick()
        assertEquals(error, ShadowToast.getTextOfLatestToast())

        ShadowToast.reset()
        messenger.isConnectionGood = true
        view.findViewById<Button>(R.id.btnDecline).performClick()
        // Online, decline sends the request and shows nothing until the answer arrives.
        assertNull(ShadowToast.getTextOfLatestToast())
        // The manager answers the request it was given (here it has no native side: id "").
        DeepLinkV2ManagerUI.getInstance().onJoinRequestCallback("", 2)
        // Result 2 from the manager is reported with the same error toast.
        assertEquals(error, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun answeredRequestsInAChatHideTheButtons() {
        val view = view(MessageDeepLinkJoinRequestView.DeepLinkRequestType.DECLINED, "g9")
        assertEquals(activity.getString(R.string.zm_deeplink_chat_decline_message_520565), view.text())
        // DECLINED and ADDED requests hide the button panel; ADDED in an unnamed chat uses the
        // empty-name text.
        assertEquals(View.GONE, view.findViewById<View>(R.id.panelButton).visibility)
        assertEquals(activity.getString(R.string.zm_deeplink_chat_added_message_empty_name_520265),
            view(MessageDeepLinkJoinRequestView.DeepLinkRequestType.ADDED, "g9").text())
    }
}

/*
 * Checks that pasting a message deep link into the meeting chat's input field is refused with a
 * toast and leaves the field empty. A messenger is installed on the shared provider before the
 * field is built. The After hook clears both singleton messengers, so the next test starts signed
 * out.
 */
package com.belrozo.videobox.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import com.belrozo.videobox.model.msg.MessengerInstanceProvider
import com.belrozo.videobox.ptapp.mm.DeepLinkV2Manager
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import us.zoom.proguard.ChatSessionManager
import us.zoom.videomeetings.R

@RunWith(RobolectricTestRunner::class)
class CommandEditTextTest {

    private val activity = MeetingScreen.open()
    private val link = Uri.parse("https://example.invalid/launch/chat/v2/abc")

    /**
     * Both holders are process-wide singletons, so a messenger left set here would carry over into
     * later tests.
     */
    @After
    fun signOut() {
        ChatSessionManager.getInstance().zoomMessenger = null
        MessengerInstanceProvider.getMessengerInst().zoomMessenger = null
    }

    private fun copy(clip: ClipData) =
        (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(clip)

    @Test
    fun meetingChatRefusesLinksToMessages() {
        MessengerInstanceProvider.getMessengerInst().zoomMessenger = ZoomMessenger(0)
        val field = MeetingCommandEditText(activity)
        // The clip's label marks it as a message link, and the paste goes through
        // onTextContextMenuItem, the same path a context-menu paste takes.
        copy(ClipData.newRawUri("DeepLink_Message", link))
        field.onTextContextMenuItem(android.R.id.paste)
        assertEquals(activity.getString(R.string.zm_deeplink_error_no_support_in_meetingchat), ShadowToast.getTextOfLatestToast())
        assertEquals("", field.text.toString())
    }
}

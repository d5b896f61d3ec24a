/*
 * Checks the span that shows the consent terms in a dialog when it is tapped. openChat opens the
 * chat activity on chid-7 the way the chat starters do, and shownMessage reads the message view of
 * the latest alert dialog. With consent_policy_url set in the config overrides, the dialog text
 * carries a UrlSpan over a second string one character after the terms, and that span opens the
 * address in a view intent. Without the address the terms stand alone, and a fragment that was
 * never attached shows no dialog at all.
 */
package app.chat.ui3

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.TextPaint
import android.widget.TextView
import app.chat.messages.UrlSpan
import app.chat.ui.ChatFragment
import app.config.SystemConfig
import com.zoho.livechat.android.R
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class ConsentPolicySpanTest {
    /** The chat screen as the chat starters open it. */
    private fun openChat(): ChatFragment {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra("chid", "chid-7")
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.siq_chat_fragment_container) as ChatFragment
    }

    private fun shownMessage(): CharSequence {
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // android.R.id.message is the platform alert dialog's message view.
        return dialog.findViewById<TextView>(android.R.id.message).text
    }

    @After
    fun clearConfig() = SystemConfig.overrides.clear()

    @Test
    fun tappingThePolicyTermsShowsTheTermsWithALinkToThePolicy() {
        SystemConfig.overrides["consent_policy_url"] = "https://example.com/privacy"
        val fragment = openChat()
        val span = ConsentPolicySpan(fragment)
        // Underlining is switched on first so the assertion shows that updateDrawState turned it
        // off.
        val paint = TextPaint().apply { isUnderlineText = true }
        span.updateDrawState(paint)
        assertFalse(paint.isUnderlineText)

        span.onClick(fragment.requireView())
        val message = shownMessage() as Spanned
        val terms = fragment.getString(2131952684)
        val link = message.getSpans(0, message.length, UrlSpan::class.java).single()
        assertEquals(fragment.getString(2131952553), message.subSequence(message.getSpanStart(link), message.getSpanEnd(link)).toString())
        // The link starts one character after the terms text: with a 20-character terms text it
        // would begin at index 21.
        assertEquals(terms.length + 1, message.getSpanStart(link))

        link.updateDrawState(paint)
        assertFalse(paint.isUnderlineText)
        link.onClick(fragment.requireView())
        // nextStartedActivity returns the intent the link's click started.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://example.com/privacy"), opened.data)
    }

    @Test
    fun withoutAPolicyAddressTheTermsShowAlone() {
        val fragment = openChat()
        ConsentPolicySpan(fragment).onClick(fragment.requireView())
        val message = shownMessage()
        assertEquals(fragment.getString(2131952684), message.toString())
        // If the message is not Spanned the link count falls back to 0.
        assertEquals(0, (message as? Spanned)?.getSpans(0, message.length, UrlSpan::class.java)?.size ?: 0)
    }

    @Test
    fun aDetachedScreenShowsNothing() {
        // This fragment is never attached to an activity, and it is clicked through a plain
        // TextView.
        val fragment = ChatFragment()
        ConsentPolicySpan(fragment).onClick(TextView(RuntimeEnvironment.getApplication()))
        // No alert dialog was created at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }
}

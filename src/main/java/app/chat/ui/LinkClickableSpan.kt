/*
 * Makes a text span open its URL through LiveChatUtil.openUrl when tapped, and draws it underlined
 * in the link colour.
 */
package app.chat.ui

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import utils.getLinkColor
import com.zoho.livechat.android.utils.LiveChatUtil

class LinkClickableSpan(private val url: String, private val fragment: ChatFragment) :
    ClickableSpan() {
    override fun onClick(textView: View) {
        LiveChatUtil.openUrl(url)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)

        // Falls back to black when the fragment has no context, because the link colour is read
        // from a Context.
        fragment.context?.let { ds.color = it.getLinkColor() } ?: run { ds.color = Color.BLACK }
        ds.isUnderlineText = true
    }
}

/*
 * Shows a span of chat text as an underlined link in the getLinkColor colour and opens its URL
 * when tapped.
 */
package app.chat.ui

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zoho.livechat.android.utils.LiveChatUtil
import utils.getLinkColor

/**
 * Clickable span that opens its URL and draws it underlined.
 */
internal class UrlClickSpan(
    private val url: String,
    private val chatFragment: ChatFragment
) : ClickableSpan() {

    override fun onClick(textView: View) {
        LiveChatUtil.openUrl(url)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        // Falls back to black when the fragment has no context, for example once it is detached.
        textPaint.color = chatFragment.context?.getLinkColor() ?: Color.BLACK
        textPaint.isUnderlineText = true
    }
}

/*
 * A clickable span that opens its URL through LiveChatUtil.openUrl. It draws the link underlined
 * in the fragment's link color, or in black when the fragment has no context, such as when it is
 * detached.
 */
package app.chat.ui

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import utils.getLinkColor
import com.zoho.livechat.android.utils.LiveChatUtil

class UrlClickableSpan2(
    private val url: String,
    private val fragment: ChatFragment
) : ClickableSpan() {
    override fun onClick(textView: View) {
        LiveChatUtil.openUrl(url)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)



        val fragmentContext = fragment.context
        if (fragmentContext != null) {
            textPaint.color = fragmentContext.getLinkColor()
        } else {
            textPaint.color = Color.BLACK
        }
        textPaint.isUnderlineText = true
    }
}

/*
 * Clickable link span for chat text. A click opens the URL through LiveChatUtil, and drawing
 * colours the link from the theme. The type chosen at construction decides how the URL is read
 * from data and what context is cast to. If type and context don't match, the span fails with a
 * cast exception when drawn.
 */
package app.chat.messages

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.chat.ui.ChatFragment
import app.chat.ui3.ConsentPolicySpan
import app.context.ThemedContextWrapper
import app.theme.ThemeUtil
import app.ui.ColorUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import java.io.Serializable

/**
 * Link span whose behaviour depends on [type]: type 0 reads the URL from a reference holder in [data],
 * the other types hold the URL string itself. [context] supplies what is needed to pick the link colour.
 */
class UrlSpan(val type: Int, val data: Serializable, val context: Any) : ClickableSpan() {

    /**
     * Consent-policy links use type 2, with the span as context and the URL string as data.
     */
    constructor(span: ConsentPolicySpan, data: String) : this(2, data, span)

    override fun onClick(widget: View) {
        when (type) {
            0 -> {
                // The URL is read from the holder at click time, so a value stored after the span
                // was created is still used.
                LiveChatUtil.openUrl((data as kotlin.jvm.internal.K_2).p as String?)
            }
            1 -> {
                LiveChatUtil.openUrl(data as String)
            }
            2 -> {
                LiveChatUtil.openUrl(data as String)
            }
            else -> {
                LiveChatUtil.openUrl(data as String)
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when (type) {
            0 -> {
                super.updateDrawState(ds)
                ds.color = ColorUtils.getColorFromAttr(2130968944, context as Context)
                ds.isUnderlineText = true
            }
            1 -> {
                super.updateDrawState(ds)
                ds.color = ColorUtils.getThemeColor((context as ChatFragment).activity)
                ds.isUnderlineText = true
            }
            2 -> {
                super.updateDrawState(ds)
                // Type 2 needs the ConsentPolicySpan's target to be a ChatFragment, and it draws
                // without an underline, unlike the other types.
                ds.color = ThemeUtil.getAttrColor(((context as ConsentPolicySpan).target as ChatFragment).context, 2130970359)
                ds.isUnderlineText = false
            }
            else -> {
                super.updateDrawState(ds)
                ds.color = ColorUtils.getColorFromAttr(2130968944, context as ThemedContextWrapper)
                ds.isUnderlineText = true
            }
        }
    }
}

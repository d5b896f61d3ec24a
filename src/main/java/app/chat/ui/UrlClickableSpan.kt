/*
 * Makes a span of text open its URL through LiveChatUtil.openUrl when tapped, and draws that span
 * as black underlined text.
 */
package app.chat.ui

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zoho.livechat.android.utils.LiveChatUtil

internal class UrlClickableSpan(private val url: String, private val style: Int) : ClickableSpan() {
        override fun onClick(textView: View) {
            // Every style value, whether 0, 1 or any other, opens the same url, so style does not
            // change what a tap does.
            when (style) {
                0 -> {
                    LiveChatUtil.openUrl(url)
                }

                1 -> {
                    LiveChatUtil.openUrl(url)
                }

                else -> {
                    LiveChatUtil.openUrl(url)
                }
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            // super.updateDrawState runs first so that the black color and underline set after it
            // replace the default link look, for every style value.
            when (style) {
                0 -> {
                    super.updateDrawState(ds)
                    ds.setColor(Color.BLACK)
                    ds.isUnderlineText = true
                }

                1 -> {
                    super.updateDrawState(ds)
                    ds.setColor(Color.BLACK)
                    ds.isUnderlineText = true
                }

                else -> {
                    super.updateDrawState(ds)
                    ds.setColor(Color.BLACK)
                    ds.isUnderlineText = true
                }
            }
        }
    }

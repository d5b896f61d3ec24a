/*
 * Clickable span that flips between MORE and LESS on each click. It calls the callback with true
 * when leaving MORE and with false from any other state, so a null or unknown state is treated
 * like LESS. It draws in the theme's URL colour with no underline.
 */
package app.chat.messages

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import com.zoho.livechat.android.R

class ExpandToggleSpan(@JvmField val textView: TextView, @JvmField var state: ig.h, @JvmField val callback: SpanTextUpdater) : ClickableSpan() {
    override fun onClick(view: View) {
        val current = this.state
        val more = ig.h.MORE
        val callback = this.callback
        if (current == more) {
            callback.invoke(true)
            this.state = ig.h.LESS
            return
        }
        callback.invoke(false)
        this.state = more
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ig.o.f(R.attr.mobilisten_url_text_color, this.textView.context)
        ds.isUnderlineText = false
    }
}

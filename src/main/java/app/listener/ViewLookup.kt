/*
 * Performs one fixed lookup or view setup per index against a root view, returning the result
 * lazily when invoked. Index 0 clears the click listener and returns Unit. Indexes 1 to 8 and any
 * other value look up a single child view; 7 also makes the message text handle links, and 9
 * styles the visitor bubble before returning it.
 */
package app.listener

import app.chat.ui4.MessageViewHolder
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView
import fonts.FontManager
import app.support.DimenUtil
import app.support.applyRoundedBackgroundDefaults
import text.LinkMovementProvider
import theme.ThemeUtil

class ViewLookup(
    val root: View,
    val index: Int,
) : Function0<Any?> {
    /**
     * The holder is not stored; this constructor always selects index 7, the message text lookup.
     */
    constructor(root: View, holder: MessageViewHolder) : this(root, 7)

    override fun invoke(): Any? {
        return when (index) {
            0 -> { root.setOnClickListener(null); Unit }
            1 -> root.findViewById<ImageView>(R.id.avatar)
            2 -> root.findViewById<TextView>(R.id.date)
            3 -> root.findViewById<ImageView>(R.id.status)
            4 -> root.findViewById<MobilistenTextView>(R.id.header)
            5 -> root.findViewById<LinearLayout>(R.id.container)
            6 -> root.findViewById<RelativeLayout>(R.id.reactionsReadContainer)
            7 -> (root.findViewById<TextView>(R.id.message_text)).also { tv ->
                if (tv != null) { tv.setMovementMethod(LinkMovementProvider.getInstance()) }
            }
            8 -> root.findViewById<androidx.constraintlayout.widget.Group>(R.id.progressGroup)
            9 -> run { val tv = root.findViewById<MobilistenTextView>(R.id.visitorbubble)
                     tv.setTypeface(FontManager.getInstance().typeface)
                     // Gives the bubble a rounded background with a 32 dp value and a theme colour
                     // (fallback -1f), plus the final 28 argument. The bubble's long-click
                     // listener is then removed.
                     applyRoundedBackgroundDefaults(tv, DimenUtil.dpToPx(32), ThemeUtil.resolveColor(tv.context, 2130970538, -1f), 28)
                     tv.setOnLongClickListener(null); tv }
            else -> root.findViewById<TextView>(R.id.countryCode)
        }
    }
}

/*
 * Prepares the views of one card action row once, when the holder is built. The row container gets
 * a rounded background in the theme's card color, and the label, the two description texts, both
 * dividers and the icon are looked up and kept in fields. The three texts share one regular
 * typeface, so later binds only set their content.
 */
package app.chat.ui4

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView
import app.chat.core.FontManager
import app.common.ColorUtils
import app.support.applyCornerRadiiBackground

class CardActionViewHolder(
    itemView: View,
    clickCallback: Function1<*, *>
) : RecyclerView.ViewHolder(itemView) {

    val clickCallback: Function1<*, *> = clickCallback
    val primaryText: MobilistenTextView
    val secondaryText: MobilistenTextView
    val tertiaryText: MobilistenTextView
    val leftDivider: View
    val rightDivider: View
    val iconView: ImageView

    init {
        // The lookup is cast to ConstraintLayout, so card_action_layout must be of that type in
        // the row layout.
        val view = itemView.findViewById<View>(R.id.card_action_layout)
        applyCornerRadiiBackground(
            view as ConstraintLayout,
            null,
            null,
            ColorUtils.getColor(R.attr.livechat_cards_card_bgcolor, view.context)
        )
        primaryText = itemView.findViewById<View>(R.id.actionitemLabel) as MobilistenTextView
        secondaryText = itemView.findViewById<View>(R.id.cardActionLeftDesc) as MobilistenTextView
        tertiaryText = itemView.findViewById<View>(R.id.cardActionRightDesc) as MobilistenTextView
        // Both dividers are required; the holder cannot be built if the layout lacks either one.
        rightDivider = itemView.findViewById<View>(R.id.cardActionRightDivider)!!
        leftDivider = itemView.findViewById<View>(R.id.cardActionLeftDivider)!!
        val e = FontManager.getInstance().regularTypeface
        tertiaryText.typeface = e
        primaryText.typeface = e
        secondaryText.typeface = e
        iconView = itemView.findViewById<View>(R.id.cardActionImage) as ImageView
    }
}

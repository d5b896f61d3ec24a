package app.chat.ui4

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.ui.ChatFragment
import styles.ThemeUtil

class ImageMessageViewHolder(
    view: ConstraintLayout,
    currentLayoutParent: ConstraintLayout,
    chatFragment: ChatFragment?
) : MessageViewHolder(view, chatFragment) {


    /**
     * Null until getIconView is first called.
     */
    private var iconView: AppCompatImageView? = null

    init {
        layoutParent = currentLayoutParent
        containerView?.setOnLongClickListener(longClickListener)
    }

    // Creates the icon on first use and adds it to the layout parent
    override fun getIconView(): AppCompatImageView = iconView ?: run {
        // Uses the holder's context, so the theme color below is resolved against that same
        // context.
        val iconView = AppCompatImageView(this.context, null)
        iconView.id = R.id.icon_view
        addToLayout(layoutParent, iconView, null)
        iconView.setImageResource(R.drawable.cliq_ic_image_gray)
        iconView.setColorFilter(
            PorterDuffColorFilter(
                ThemeUtil.getAttrColor(
                    iconView.context,
                    R.attr.cliq_highlight_icon_color, -1.0f
                ), PorterDuff.Mode.SRC_ATOP
            )
        )
        iconView.apply { this@ImageMessageViewHolder.iconView = this }
    }
}

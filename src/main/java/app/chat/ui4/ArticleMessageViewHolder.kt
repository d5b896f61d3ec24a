/*
 * Shows a chat message that shares a resource as a card with a type label, a title, a person's
 * name and avatar, and the message time. The constructor looks up and styles the card's views
 * once. bind, run for each message the row shows, fills those views from the message's meta and
 * routes taps on the card to onClick. loadAvatar shows a placeholder that matches the theme, then
 * asks ImageLoader for the user's picture with that placeholder as fallback. onClick reads the
 * inherited message field with !!, so a message must be in place before any tap.
 */
package app.chat.ui4

import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.ui.ChatFragment
import app.ui3.TaggedWrapper
import app.avatar.AvatarUrlBuilder
import app.common.ColorUtils as ColorUtil
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.h
import com.zoho.salesiqembed.j_2
import androidx.core.content.ContextCompat
import images.ImageLoader
import app.display.FontManager
import units.DisplayUnits

/**
 * layout and layoutParent are nullable but are dereferenced with !!, so both must be non-null.
 * fragment goes to this row's field, while chatFragment goes to the superclass.
 */
class ArticleMessageViewHolder(
    layout: ConstraintLayout?,
    layoutParent: ConstraintLayout?,
    fragment: ChatFragment?,
    chatFragment: ChatFragment?
) : MessageViewHolder(layout!!, chatFragment), View.OnClickListener, ImageMessageHolder {

    private val replyDivider: View
    private val messageContainer: LinearLayout
    private val typeLabel: TextView
    private val titleView: TextView
    private val iconView: ImageView
    private val nameView: TextView
    private val timeView: TextView

    /** The avatar view: the image a failed avatar load falls back to its placeholder in. */
    override val imageView: ImageView
        get() = iconView

    init {
        // These inherited fields are set first, because the next line already reads layoutParent.
        this.layoutParent = layoutParent
        this.fragment = fragment
        // Keeps the card at least 232 dp wide, converted to pixels for the current screen.
        layoutParent!!.setMinWidth(DisplayUnits.dpToPx(232f))
        messageContainer = layout!!.findViewById(R.id.message_container_layout)
        messageContainer.setOnLongClickListener(longClickListener)
        replyDivider = layout.findViewById(R.id.reply_divider)
        messageContainer.background = ColorUtil.withCornerRadius(
            ColorUtil.getColor(R.attr.siq_livechat_secondary_background, messageContainer.context),
            cornerRadius, 0, -1
        )
        typeLabel = layout.findViewById(R.id.typeLabel)
        typeLabel.setTextColor(
            ColorUtil.getColor(R.attr.colorAccent, typeLabel.context)
        )
        typeLabel.typeface = FontManager.getTypefaces().bold
        titleView = layout.findViewById(R.id.title)
        titleView.setTextColor(
            ColorUtil.getColor(android.R.attr.textColorPrimary, titleView.context)
        )
        titleView.typeface = FontManager.getTypefaces().bold
        iconView = layout.findViewById(R.id.profile_image)
        nameView = layout.findViewById(R.id.name)
        nameView.setTextColor(
            ColorUtil.getColor(android.R.attr.textColorSecondary, nameView.context)
        )
        nameView.typeface = FontManager.getTypefaces().regular
        timeView = layout.findViewById(R.id.time)
        timeView.setTextColor(
            ColorUtil.getColor(R.attr.siq_livechat_text_tertiary, timeView.context)
        )
        timeView.typeface = FontManager.getTypefaces().regular
    }

    override fun bind(chat: SalesIQChat, initialMessage: Message) {
        super.bind(chat, initialMessage)
        // The divider's layout params are cast to ConstraintLayout.LayoutParams, so the divider
        // must sit inside a ConstraintLayout.
        val lp: ViewGroup.MarginLayoutParams = replyDivider.layoutParams as ConstraintLayout.LayoutParams
        // A reply sets the divider's height to 2 dp. Any other message sets its width to 1 dp
        // instead. Each branch changes only one dimension.
        if (initialMessage.replyTo != null) {
            lp.height = DisplayUnits.dpToPx(2f)
        } else {
            lp.width = DisplayUnits.dpToPx(1f)
        }
        replyDivider.layoutParams = lp
        // Only a message whose meta has a resourceType gets its name, avatar, label, title and
        // time filled in. Otherwise these views are left as they are.
        if (initialMessage.meta != null && initialMessage.meta!!.resourceType != null) {
            // The last modifier is preferred. The creator is used only when there is no last
            // modifier. If both are null, the name and avatar are not touched.
            var user = initialMessage.meta!!.lastModifier
            if (user != null) {
                val name = user.name
                nameView.text = name
                loadAvatar(LiveChatUtil.getString(user.id))
            } else {
                user = initialMessage.meta!!.creator
                if (user != null) {
                    val name = user.name
                    nameView.text = name
                    loadAvatar(LiveChatUtil.getString(user.id))
                }
            }
            val type: String? = initialMessage.meta!!.resourceType
            // The comparison ignores case, so "Article" or "ARTICLE" also gets the article label.
            // Other types leave the label unchanged.
            if (type != null && type.equals(
                    "article", ignoreCase = true
                )
            ) {
                typeLabel.text = typeLabel.context.resources.getString(R.string.res_0x7f1404f8_livechat_candy_chat_others_view_article)
            }
            val title = initialMessage.meta!!.resourceTitle
            titleView.text = title
            val time = initialMessage.formattedClientTime
            timeView.text = time
        }
        // Listeners go on both the parent and the inner container, so a tap anywhere on the card
        // reaches onClick.
        layoutParent!!.setOnClickListener(this)
        messageContainer.setOnClickListener(this)
    }

    private fun loadAvatar(userId: String?) {
        // SRC_ATOP tints the avatar's background drawable with the secondary background colour.
        iconView.background.setColorFilter(
            ColorUtil.getColor(R.attr.siq_livechat_secondary_background, iconView.context),
            PorterDuff.Mode.SRC_ATOP
        )
        // The dark placeholder is used only when the theme name equals "DARK", ignoring case. Any
        // other name gets the light one.
        val mode = "DARK".equals(
            ColorUtil.getThemeName(iconView.context), ignoreCase = true
        )
        val drawable = if (mode) {
            ContextCompat.getDrawable(iconView.context, R.drawable.cliq_user_profile_placeholder_dark)
        } else {
            ContextCompat.getDrawable(
                iconView.context, R.drawable.cliq_user_profile_placeholder_light
            )
        }
        iconView.setImageDrawable(drawable)
        // The placeholder is shown at once. With a null id it stays, and no load is started.
        if (userId != null) {
            val url = AvatarUrlBuilder.build(userId, false)
            val chatListener = ImageLoadListener(this, drawable)
            ImageLoader.loadImage(
                iconView,
                url,
                null,
                true,
                true,
                chatListener,
                null,
                drawable,
                userId,
                null
            )
        }
    }

    override fun onClick(v: View?) {
        // A tap does nothing unless the bound message's meta has a resourceId.
        if (message!!.meta != null && message!!.meta!!.resourceId != null) {
            val resourceId = message!!.meta!!.resourceId
            j_2.d(h.Articles, resourceId, TaggedWrapper(this, 29))
        }
    }
}

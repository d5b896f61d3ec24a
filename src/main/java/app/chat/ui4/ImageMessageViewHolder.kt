package app.chat.ui4

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.chat.ui.ChatFragment
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.launch
import styles.ThemeUtil

class ImageMessageViewHolder(
    view: ConstraintLayout,
    currentLayoutParent: ConstraintLayout,
    chatFragment: ChatFragment?
) : MessageViewHolder(view, chatFragment), ImageMessageHolder {


    /**
     * Null until getIconView is first called.
     */
    private var iconView: AppCompatImageView? = null

    init {
        layoutParent = currentLayoutParent
        containerView?.setOnLongClickListener(longClickListener)
        // A tap on the picture opens it in the image viewer, or fetches it first.
        getIconView().setOnClickListener(AttachmentClickListener(this, chatFragment, 0))
    }

    /** The picture, under the name the image rows' listeners read it by. */
    override val imageView: ImageView
        get() = getIconView()

    /** The chat the row was last bound to, under the name the click listeners read it by. */
    val messageSender: SalesIQChat?
        get() = boundChat

    /** The row's status mark, which shows the loader while the picture is fetched. */
    val statusIcon: ImageView?
        get() = getStatusView()

    /** Spins over the picture while it is fetched; made on first use. */
    val sessionHandler: CircularProgressIndicator by lazy {
        CircularProgressIndicator(context).also { addToLayout(layoutParent, it, null) }
    }

    /** Shows the message again in the row when there is a chat to show it in. */
    @JvmName("bindToChat")
    fun bind(chat: SalesIQChat?, message: Message) {
        if (chat != null) bind(chat, message)
    }

    override fun bind(chat: SalesIQChat, message: Message) {
        super.bind(chat, message)
        val fetching = message.id in styling.DownloadTracker.getInstance().activeDownloads
        sessionHandler.visibility = if (fetching) View.VISIBLE else View.GONE
    }

    /** Draws the picture again: its downloaded copy, else its blurred preview. */
    fun refreshAttachment() {
        val message = currentMessage ?: return
        val attachment = message.attachment ?: return
        listener?.lifecycleScope?.launch { blurImageCoroutine(message.extras, attachment, getIconView()) }
    }

    /**
     * A tap on the row's attachment (see handleClick): its complete copy opens in the chat screen,
     * else its download starts, the status mark shows the loader and done hears that the row is to
     * be shown again.
     */
    fun handleAttachment(chat: SalesIQChat?, message: Message, statusIcon: ImageView?, chatFragment: ChatFragment?, done: (Boolean?, Message?) -> Unit) {
        handleClick(chat, message, message.attachment, chatFragment, Runnable {
            statusIcon?.setImageResource(R.drawable.anim_attachment_loader)
            done(true, message)
        })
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

/*
 * Base row for chat messages. bind stores the message and its chat, and the visitor-or-operator
 * test reads both of them; that test in turn decides the header, the alignment, the bubble corners
 * and whether status shows. The view getters look each part up by id on the item view, and sizes
 * are derived from screen density. handleClick either opens a complete local copy of an attachment
 * or queues its download through getAttachmentUrl. The companion holds stateless styling helpers
 * that use the system density. Until bind runs, the row reads as an operator's row, because there
 * is no message to test.
 */
package app.chat.ui4

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.ChatFragment
import com.zoho.livechat.android.modules.messages.domain.entities.Message

/**
 * The base of the chat screen's message rows: [listener] is the chat screen the row reports to
 * (none for rows shown elsewhere), [message] the message the row shows.
 */
open class MessageViewHolder @JvmOverloads constructor(
    itemView: View,
    @JvmField val listener: ChatFragment? = null
) : RecyclerView.ViewHolder(itemView) {
    /**
     * Set by bind together with currentMessage, so both always point at the same message after a
     * bind.
     */
    @JvmField
    var message: Message? = null

    /** Whether a row animation (such as the row growing to its new height) is running. */
    var isAnimating: Boolean = false

    /** The row's root layout: the item view when it is a ConstraintLayout. */
    fun getRootLayout(): androidx.constraintlayout.widget.ConstraintLayout? =
        itemView as? androidx.constraintlayout.widget.ConstraintLayout

    /** The message the row was last bound to (the same as [message], under the name the rows read). */
    @JvmField
    var currentMessage: Message? = null

    /** The chat the row was last bound to. */
    @JvmField
    var boundChat: com.zoho.livechat.android.models.SalesIQChat? = null

    /** The layout the row sits in, when its holder is given one. */
    @JvmField
    var parentLayout: androidx.constraintlayout.widget.ConstraintLayout? = null

    /**
     * Shows the message in the row: the row keeps the message and its chat, sets the message's
     * text, the header of an operator's message and the time.
     */
    open fun bind(chat: com.zoho.livechat.android.models.SalesIQChat, message: Message) {
        // All three fields are set before the header check, because isOperatorMessage reads
        // currentMessage and boundChat; setting them afterwards would test the previously bound
        // message.
        this.message = message
        currentMessage = message
        boundChat = chat
        // The header is gone for the visitor's own messages and visible for everyone else's.
        getHeaderView()?.visibility = if (isOperatorMessage()) View.VISIBLE else View.GONE
        if (isOperatorMessage()) bindHeader(message)
        // Only the time under the text is set here; bindTimeView and bindFooter handle the card's
        // other time views.
        getTimeTextView()?.text = message.formattedClientTime
    }

    /** The context the row is drawn in. */
    val context: android.content.Context
        get() = itemView.context

    /**
     * Whether the visitor wrote the message: it was sent with an acknowledgement key, or its sender
     * is the visitor (the visitor's anonymous id, or the chat's visitor id).
     */
    fun isVisitorMessage(): Boolean {
        // With no bound message the row counts as not the visitor's, so isOperatorMessage,
        // isIncoming and isLeftAligned all report true.
        val current = currentMessage ?: return false
        // Any acknowledgement key marks the message as the visitor's, whatever its sender says.
        if (current.acknowledgementKey != null) return true
        // A message with no key and no sender is treated as an operator's.
        val sender = current.sender ?: return false
        // The sender is compared first with the anonymous id, then with the bound chat's visitor
        // id. With no bound chat, only the anonymous id can match.
        return sender == com.zoho.livechat.android.utils.LiveChatUtil.getAnnonID() || sender == boundChat?.visitorid
    }

    /** Whether an operator (or bot) wrote the message. */
    fun isOperatorMessage(): Boolean = !isVisitorMessage()

    /** Operators' messages come in on the left. */
    fun isIncoming(): Boolean = isOperatorMessage()

    /** Operators' messages sit on the left. */
    fun isLeftAligned(): Boolean = isOperatorMessage()

    /** The row's message text (R.id.message_text, its links tappable), looked up once by ViewLookup. */
    private val messageTextView by lazy(app.listener.ViewLookup(itemView, this))

    /**
     * The delegate does the lookup on first access; later calls reuse the same view.
     */
    fun getMessageTextView(): android.widget.TextView? = messageTextView as android.widget.TextView?

    /** The header over an operator's message (the sender's name). */
    fun getHeaderView(): View? = itemView.findViewById(R.id.siq_msg_header)

    /** The card's content. */
    fun getContentView(): View? = itemView.findViewById(R.id.siq_msg_content)

    /** The time under the message's text. */
    fun getTimeTextView(): android.widget.TextView? = itemView.findViewById(R.id.siq_msg_time)

    /** The state of the visitor's message on its way to the server. */
    fun getStatusView(): android.widget.ImageView? = itemView.findViewById(R.id.siq_msg_status)

    /** The row's icon (such as the face of a rating). */
    open fun getIconView(): android.widget.ImageView? = itemView.findViewById(R.id.siq_msg_icon)

    /** The background behind the row's icon. */
    fun getIconBackgroundView(): View? = itemView.findViewById(R.id.siq_msg_icon_bg)

    /** The view that holds the message's content (an image message's picture), which a long press on it opens the actions of. */
    val containerView: View?
        get() = itemView.findViewById(R.id.siq_msg_content)

    /** Adds the view to the row's layout (wrapping its content unless given params); nothing without a layout. */
    fun addToLayout(layout: android.view.ViewGroup?, view: View, params: android.view.ViewGroup.LayoutParams?) {
        // With no params the view wraps its content in both directions; a null layout means
        // nothing is added.
        layout?.addView(view, params ?: android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /** The layout of the attachment's comment. */
    fun getCommentLayout(): View? = itemView.findViewById(R.id.siq_msg_comment)

    /** The sender's name in the header; rows with their own header give theirs. */
    open fun getTitleView(): com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView? = itemView.findViewById(R.id.siq_msg_title)

    /** The time of the row; rows with their own time view give theirs. */
    open fun getTimeView(): com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView? = itemView.findViewById(R.id.siq_msg_time_label)

    /** The padding (px) inside a message's content. */
    fun getContentPadding(): Int = Math.round(8 * itemView.resources.displayMetrics.density)

    /** The margin (px) around each of a rating card's six stars. */
    fun getIconMargin(): Int = Math.round(7 * itemView.resources.displayMetrics.density)

    /** The size (px) of a star of a rating card with nine or ten stars. */
    fun getCompactIconSize(): Int = Math.round(20 * itemView.resources.displayMetrics.density)

    /** The space (px) above an attachment's comment. */
    fun getCommentTopMargin(): Int = Math.round(4 * itemView.resources.displayMetrics.density)

    /**
     * The eight radii (px, two per corner) of the message's bubble: all round but the top corner on
     * the sender's side.
     */
    fun getBubbleCorners(): FloatArray {
        // For example, at density 2 round is 24 px and sharp is 8 px.
        val round = 12 * itemView.resources.displayMetrics.density
        val sharp = 4 * itemView.resources.displayMetrics.density
        // The pairs run top-left, top-right, bottom-right, bottom-left. A left-aligned (operator)
        // bubble gets a sharp top-left corner; a right-aligned one gets a sharp top-right corner.
        return if (isLeftAligned()) floatArrayOf(sharp, sharp, round, round, round, round, round, round)
        else floatArrayOf(round, round, sharp, sharp, round, round, round, round)
    }

    /** Lays out the row for the message: its comment shown only when it has one. */
    fun setupMessageLayout(message: Message) {
        // Visibility is set first, so a row reused from a message with a comment hides its comment
        // layout when the new message has none.
        updateCommentVisibility(message)
        // For a message without a comment, the message text keeps whatever was there before.
        if (message.getHasComment()) bindComment(message)
    }

    /** The sender's name in the header (the sender's id when the message names nobody). */
    fun bindHeader(message: Message) {
        // The sender's id stands in only when senderName is null.
        getTitleView()?.text = message.senderName ?: message.sender
    }

    /** The attachment's comment as the message's text. */
    fun bindComment(message: Message) {
        getMessageTextView()?.text = message.comment
    }

    /** The comment's layout is shown only for a message with a comment. */
    open fun updateCommentVisibility(message: Message) {
        getCommentLayout()?.visibility = if (message.getHasComment()) View.VISIBLE else View.GONE
    }

    /** Only the visitor's own messages show how far they got. */
    fun shouldShowStatus(): Boolean = isVisitorMessage()

    /** The status view shows the message's state. */
    fun updateMessageStatus(message: Message) {
        // This path always shows the icon (hide is false) and always uses the row's own status
        // view.
        bindStatusIcon(message, false, getStatusView())
    }

    /**
     * The icon shows the message's state (sending, sent, failed); hidden when asked, and nothing
     * happens without an icon.
     */
    open fun bindStatusIcon(message: Message, hide: Boolean, statusIcon: android.widget.ImageView?) {
        // Callers may pass a row with no status view; then nothing is drawn.
        statusIcon ?: return
        if (hide) {
            statusIcon.visibility = View.GONE
            return
        }
        // Visibility is set back to visible because a reused row may have been hidden by an
        // earlier call.
        statusIcon.visibility = View.VISIBLE
        statusIcon.setImageResource(
            when {
                // The failure test comes first. A failed status gets the error icon, Sent gets the
                // check, and every other status gets the sync icon.
                Message.e_2.isFailed(message.status) -> android.R.drawable.stat_notify_error
                message.status == Message.e_2.Sent -> android.R.drawable.checkbox_on_background
                else -> android.R.drawable.ic_popup_sync
            }
        )
    }

    /** Whether the row's media may be redrawn: it is bound to a message. */
    fun isMediaUpdatable(): Boolean = currentMessage != null

    /** Redraws the row's media state: its status icon, hidden for a placeholder. */
    open fun updateMedia(message: Message, isPlaceholder: Boolean, statusIcon: android.widget.ImageView?) {
        // A placeholder is passed as hide, so its status icon is gone.
        bindStatusIcon(message, isPlaceholder, statusIcon)
    }

    /** [bindTimeView] under the name the input-card rows use. */
    fun bindStatus(message: Message, inline: Boolean, timeView: android.widget.TextView?) = bindTimeView(message, inline, timeView)

    /**
     * The time of the message in the view under the card; the time under the text shows only when
     * the card has nothing below it (inline).
     */
    fun bindTimeView(message: Message, inline: Boolean, timeView: android.widget.TextView?) {
        // Only the given view gets the time text here; the time under the text keeps what bind
        // set.
        timeView?.text = message.formattedClientTime
        // The two views switch places. When inline is true the time under the text shows and the
        // given view is gone; when false, the reverse.
        timeView?.visibility = if (inline) View.GONE else View.VISIBLE
        getTimeTextView()?.visibility = if (inline) View.VISIBLE else View.GONE
    }

    /** The time of the message in the card's footer, shown only when asked. */
    fun bindFooter(message: Message, showTime: Boolean, timeView: android.widget.TextView?) {
        // Unlike bindTimeView, this leaves the time under the text alone.
        timeView?.text = message.formattedClientTime
        timeView?.visibility = if (showTime) View.VISIBLE else View.GONE
    }

    /**
     * The address the attachment is downloaded from: the chat's visitor's download endpoint with
     * the file's url, size and name; null when the address can't be made.
     */
    fun getAttachmentUrl(chat: com.zoho.livechat.android.models.SalesIQChat?, attachment: Message.Attachment?): okhttp3.HttpUrl.Builder? {
        // Both the chat and the attachment are needed, because the address needs the chat's
        // visitor id and the file's details.
        if (chat == null || attachment == null) return null
        // The path's two placeholders take the screen name and then the chat's visitor id. If
        // buildApiUrl gives null, so does this method.
        val builder = config.AppConfig.buildApiUrl("visitor/v2/%1\$s/conversations/%2\$s/download", com.zoho.livechat.android.utils.LiveChatUtil.getScreenName(), chat.visitorid) ?: return null
        builder.addQueryParameter("url", attachment.url)
        // The size and the name are written out as text with toString.
        builder.addQueryParameter("file_size", attachment.size.toString())
        builder.addQueryParameter("file_name", attachment.fileName.toString())
        return builder
    }

    /** The attachment of the message the row was last bound to. */
    val attachment: Message.Attachment?
        get() = currentMessage?.attachment

    /**
     * A tap on the attachment: its complete local copy opens in the chat screen; otherwise its
     * download starts and the row shows it (onStart). Nothing happens without a message or an
     * attachment.
     */
    fun handleClick(chat: com.zoho.livechat.android.models.SalesIQChat?, message: Message?, attachment: Message.Attachment?, listener: ChatFragment?, onStart: Runnable) {
        // With no message or no attachment, nothing is opened and onStart never runs.
        if (message == null || attachment == null) return
        // Any missing link, whether no extras or no path, leaves file null and sends the tap to
        // the download branch.
        val path = message.extras?.localFilePath
        val file = path?.let { java.io.File(it) }
        // The !! holds because a non-null path could only come from non-null extras. The copy
        // counts as complete only when the file exists and the recorded local size is at least the
        // attachment's size; for example, 500 bytes saved of 1000 leads to a new download.
        if (file != null && file.exists() && message.extras!!.localFileSize >= attachment.size) {
            // With no listener nothing opens, but the method still returns without downloading.
            listener?.openFile(file)
            return
        }
        // The download is tracked by chat id and message id, under a cache file name built from
        // the attachment's name and the message id read as a long.
        styling.DownloadTracker.getInstance().addDownload(
            message.chatId, message.id, getAttachmentUrl(chat, attachment),
            app.util.FileCacheHolder.getFileName(attachment.fileName, com.zoho.livechat.android.utils.LiveChatUtil.getLong(message.id)), attachment.size
        )
        // Runs only after the download has been queued, so the row can show it in progress.
        onStart.run()
    }

    /**
     * These helpers keep no state and use the system resources' density rather than the view's.
     */
    companion object {
        /** After a row's resize animation: the view wraps its content again and the row is laid out anew. */
        @JvmStatic
        fun finishViewAnimation(view: View, rootLayout: androidx.constraintlayout.widget.ConstraintLayout?) {
            // The fixed heights that HeightUpdateListener set during the animation are replaced,
            // so the view sizes to its content again.
            view.layoutParams.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            view.requestLayout()
            // The root is laid out as well, so the rest of the row follows the view's new height.
            rootLayout?.requestLayout()
        }

        /** The side padding (px) of a card's buttons. */
        @JvmStatic
        fun getHorizontalPadding(): Int = Math.round(16 * android.content.res.Resources.getSystem().displayMetrics.density)

        /** The top and bottom padding (px) of a card's buttons. */
        @JvmStatic
        fun getVerticalPadding(): Int = Math.round(10 * android.content.res.Resources.getSystem().displayMetrics.density)

        /** Tints the view's background in the colour the theme gives the attribute. */
        @JvmStatic
        fun setBackgroundTint(view: View, attr: Int) {
            // The colour is resolved from the theme of the view's own context.
            view.backgroundTintList = android.content.res.ColorStateList.valueOf(styling.ColorUtil.getAttrColor(attr, view.context))
        }

        /** Outlines the card in the colour the theme gives the attribute, its corners rounded as a card's. */
        @JvmStatic
        fun applyBorder(view: View, attr: Int) {
            view.background = android.graphics.drawable.GradientDrawable().apply {
                // The same radius as cornerRadius(), so the outline matches the bubbles.
                cornerRadius = cornerRadius()
                // The stroke is 1 dp, rounded to whole pixels; at density 2.75 that is 3 px.
                setStroke(Math.round(android.content.res.Resources.getSystem().displayMetrics.density), styling.ColorUtil.getAttrColor(attr, view.context))
            }
        }

        /** Fills the view's background in the colour the theme gives the attribute, its corners rounded by radius (px). */
        @JvmStatic
        fun applyRoundedBackground(view: View, radius: Int, attr: Int) {
            view.background = android.graphics.drawable.GradientDrawable().apply {
                // The radius is taken as given, in pixels, and not converted from dp.
                cornerRadius = radius.toFloat()
                setColor(styling.ColorUtil.getAttrColor(attr, view.context))
            }
        }

        /** The corner radius (px) of a message's bubble and card. */
        @JvmStatic
        fun cornerRadius(): Float = 12 * android.content.res.Resources.getSystem().displayMetrics.density

        /**
         * An input card's field takes the theme's text and hint colours, so a typed answer and
         * the card's placeholder read as the chat's own text.
         */
        @JvmStatic
        fun styleEditText(editText: android.widget.EditText) {
            // Index 0 is the primary text colour and index 1 the hint colour, in the order of this
            // array.
            val styled = editText.context.obtainStyledAttributes(intArrayOf(android.R.attr.textColorPrimary, android.R.attr.textColorHint))
            try {
                // When the theme gives no colour list, the field keeps its current colour.
                styled.getColorStateList(0)?.let { editText.setTextColor(it) }
                styled.getColorStateList(1)?.let { editText.setHintTextColor(it) }
            } finally {
                // Recycling sits in finally, so the attributes are released even if setting a
                // colour throws.
                styled.recycle()
            }
        }
    }

    /** The row's outer layout, which takes taps on the whole row. */
    @JvmField
    var layoutParent: androidx.constraintlayout.widget.ConstraintLayout? = null

    /** The chat screen the row is shown in. */
    @JvmField
    var fragment: ChatFragment? = null

    /** A long press on the row's bubble opens the chat screen's actions for its message. */
    val longClickListener: View.OnLongClickListener = ChatLongClickHandler(this, 0)

    /** The corner radius of message bubbles, in pixels. */
    val cornerRadius: Float
        get() = units.DisplayUnits.dpToPx(12f).toFloat()
}

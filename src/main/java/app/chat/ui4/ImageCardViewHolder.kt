/*
 * Shows a display card's image inside a rounded container and routes taps to the chat screen.
 * Tapping the container opens the file picker for the bound message, and tapping the image opens
 * the card image. Bind records the message first so both click listeners can read it. It loads the
 * image only when every step of the path to it exists, and it shows the status group only for the
 * last message of a chat whose status is 2.
 */
package app.chat.ui4

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.chat.messages.ChatConstants
import app.chat.ui.ChatFragment
import app.support.UiHelpers
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message

class ImageCardViewHolder(itemView: ConstraintLayout, currentMessageLayout: ConstraintLayout, listener: ChatFragment) :
    MessageViewHolder(itemView, listener) {

    /**
     * Nullable because image_view is looked up as optional; bind hides the image when it is
     * absent.
     */
    val imageView: ImageView?
    val actionButton: View
    val statusGroup: Group

    init {
        this.currentMessageLayout = currentMessageLayout
        val backContainer: View = itemView.findViewById(R.id.back_container)
        // The corner array leaves its first four entries at zero and sets the last four to the
        // card corner radius.
        UiHelpers.applyRoundedBackground(
            backContainer,
            ThemeUtil.getThemeColor(backContainer.context, R.attr.livechat_chat_back_bgcolor, -1.0f),
            floatArrayOf(
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                MessageViewHolder.cardCornerRadius(),
                MessageViewHolder.cardCornerRadius(),
                MessageViewHolder.cardCornerRadius(),
                MessageViewHolder.cardCornerRadius()
            ),
            null,
            0,
            28
        )
        // The order of the constructor arguments picks the click kind: holder first opens the file
        // picker, listener first opens the image.
        backContainer.setOnClickListener(MessageClickListener2(this, listener))
        actionButton = backContainer
        val imageView = itemView.findViewById<ImageView?>(R.id.image_view)
        imageView?.setOnClickListener(MessageClickListener2(listener, this))
        this.imageView = imageView
        this.statusGroup = itemView.findViewById(R.id.status_group)
    }

    public override fun bind(chat: SalesIQChat?, message: Message) {
        boundMessage = message
        super.bind(chat, message)
        // messageTextView() must return a view here, because it is dereferenced with !!.
        ChatConstants.Companion.formatText(messageTextView()!!, message.content, message, isSelfMessage(), false, 48)
        val meta = message.meta
        val imageView: ImageView? = this.imageView
        val displayCard = meta?.displayCard
        val image = displayCard?.image
        if (imageView != null && meta != null && displayCard != null && image != null) {
            UiHelpers.show(imageView)
            ImageLoader.loadImage(imageView, image, 10.0f, false, false, null, null, null, null, null, 4088)
        } else {
            UiHelpers.hide(imageView)
        }
        // With chat status 2, the status group is shown only on the last message. In every other
        // case it is hidden.
        if (chat != null && chat.status == 2) {
            if (message.isLastMessage) {
                UiHelpers.show(statusGroup)
                return
            }
            UiHelpers.hide(statusGroup)
            return
        }
        UiHelpers.hide(statusGroup)
    }

}

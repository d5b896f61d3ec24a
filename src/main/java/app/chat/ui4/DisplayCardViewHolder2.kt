/*
 * Renders a bot message that carries a display card: the message text, a sideways list of card
 * elements with a page indicator, an optional title and subtitle, and a vertical list of actions.
 * The constructor paints three nested backgrounds and creates both layout managers once, and bind
 * attaches them and builds fresh adapters for each message. Unregistered client actions are
 * filtered out before the actions adapter is made. Where the time label appears depends on whether
 * the card has a title or subtitle.
 */
package app.chat.ui4

import android.graphics.PorterDuff
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.messages.ChatConstants
import app.chat.ui.ChatFragment
import app.notify.ClientActionRegistry
import com.zoho.commons.PagerScrollingIndicator
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil

class DisplayCardViewHolder2(itemLayout: ConstraintLayout, currentMessageLayout: ConstraintLayout, listener: ChatFragment) :
    MessageViewHolder(itemLayout) {

    val listener: ChatActionListener = listener
    val elementsList: RecyclerView
    val elementsLayoutManager: LinearLayoutManager
    val titleView: TextView
    val subtitleView: TextView
    val actionsList: RecyclerView
    var actionsAdapter: ActivityResultHandler? = null
    val actionsLayoutManager: LinearLayoutManager
    val timeView: TextView
    var selectedPosition = 0

    init {
        this.currentMessageLayout = currentMessageLayout
        // All three layers use the same bubble corner radius. The card root and the outer chat
        // back take the receiver color, while the inner chatbackground takes the chat theme color.
        val cardRoot = itemLayout.findViewById<ConstraintLayout>(R.id.cl_cardRoot)
        var color = ColorUtils.getColor(R.attr.livechat_chat_back_receiver_bgcolor, cardRoot.context)
        cardRoot.background = ColorUtils.createRoundedDrawable(color, MessageViewHolder.bubbleCornerRadius(), 0, 0)
        val mainChatBack = itemLayout.findViewById<LinearLayout>(R.id.main_chat_back)
        color = ColorUtils.getColor(R.attr.livechat_chat_back_receiver_bgcolor, mainChatBack.context)
        mainChatBack.background = ColorUtils.createRoundedDrawable(color, MessageViewHolder.bubbleCornerRadius(), 0, 0)
        val chatBackground = itemLayout.findViewById<LinearLayout>(R.id.chatbackground)
        color = ColorUtils.getColor(R.attr.livechat_chattheme_bgcolor, chatBackground.context)
        chatBackground.background = ColorUtils.createRoundedDrawable(color, MessageViewHolder.bubbleCornerRadius(), 0, 0)
        // The elements list is looked up inside main_chat_back rather than in the whole item.
        elementsList = mainChatBack.findViewById(R.id.cards_recycler_view)
        elementsList.context
        // Card elements scroll sideways; the layout manager is created once and reattached on
        // every bind.
        elementsLayoutManager = LinearLayoutManager(elementsList.context, LinearLayoutManager.HORIZONTAL, false)
        androidx.recyclerview.widget.k0_2().a(elementsList)
        titleView = itemLayout.findViewById(R.id.cardTitle)
        titleView.typeface = FontManager.getInstance().mediumTypeface
        subtitleView = itemLayout.findViewById(R.id.cardSubtitle)
        actionsList = itemLayout.findViewById(R.id.actions_list)
        // The actions list background is tinted in place with the button color, so the layout must
        // give actions_list a background drawable.
        actionsList.background.setColorFilter(ColorUtils.getColor(R.attr.livechat_button_bgcolor, actionsList.context), PorterDuff.Mode.SRC_ATOP)
        actionsList.context
        actionsLayoutManager = LinearLayoutManager(actionsList.context)
        subtitleView.movementMethod = LinkClickMovementMethod.getInstance()
        timeView = itemLayout.findViewById(R.id.timeTextView)
    }

    public override fun bind(chat: SalesIQChat?, message: Message) {
        super.bind(chat, message)
        ChatConstants.bindMessageText(messageTextView(), message.content, message, isSelfMessage(), false)
        val meta = message.meta
        // Without meta or a display card, only the message text and the time set at the end are
        // updated.
        if (meta != null) {
            if (message.meta.displayCard != null) {
                val elements = message.meta.displayCard.elements
                // A null or empty element list skips both the adapter and the page indicator
                // setup.
                if (elements != null && elements.isNotEmpty()) {
                    elementsList.layoutManager = elementsLayoutManager
                    elementsList.adapter = CardElementAdapter(this, message.meta.displayCard, message)
                    // A recycled holder would otherwise keep the scroll offset of the card it
                    // showed before.
                    elementsList.scrollToPosition(0)
                    val pageIndicator = itemView.findViewById<PagerScrollingIndicator>(R.id.page_indicator)
                    // The indicator is mirrored for right-to-left locales and reset to 0
                    // otherwise, since the same view is reused across binds.
                    if (LocaleUtil.isRtl()) {
                        pageIndicator.rotationY = 180.0f
                    } else {
                        pageIndicator.rotationY = 0.0f
                    }
                    pageIndicator.b(elementsList, ThumbnailHost())
                }
                val cardTitle = message.meta.displayCard.title
                // With a null title the title view is hidden.
                if (cardTitle != null) {
                    titleView.visibility = View.VISIBLE
                    ChatConstants.Companion.applyText(titleView, cardTitle, message, true, false, true)
                } else {
                    titleView.visibility = View.GONE
                }
                val cardSubTitle = message.meta.displayCard.subTitle
                if (cardSubTitle != null) {
                    subtitleView.visibility = View.VISIBLE
                    ChatConstants.Companion.applyText(subtitleView, cardSubTitle, message, true, true, true)
                } else {
                    subtitleView.visibility = View.GONE
                }
                // Only one time label is visible. A card with neither title nor subtitle shows the
                // bubble's own time view, and a card with at least one of them shows timeView
                // instead.
                if (cardTitle == null && cardSubTitle == null) {
                    messageTimeView().visibility = View.VISIBLE
                    timeView.visibility = View.GONE
                } else {
                    messageTimeView().visibility = View.GONE
                    timeView.visibility = View.VISIBLE
                }
                // Cleared first so that a card without surviving actions does not keep the
                // previous message's adapter.
                actionsList.adapter = null
                actionsAdapter = null
                val actions = message.meta.displayCard.actions
                if (actions != null) {
                    val filteredActions = ArrayList(actions)
                    // The loop walks the original list from the end and removes from the copy at
                    // the same index; removing later items first keeps the earlier indices
                    // aligned. For [A, B, C] with B and C unregistered, i=2 drops C and i=1 drops
                    // B, leaving [A].
                    var i = actions.size - 1
                    // Drop client actions whose name is not registered
                    while (i >= 0) {
                        val action = actions[i]
                        // The type match ignores case. A client action with a null name, and any
                        // action of another type, is kept.
                        if ("client_action".equals(LiveChatUtil.getString(action.type), ignoreCase = true) && action.clientActionName != null) {
                            if (!ClientActionRegistry.registeredActions.contains(action.clientActionName)) {
                                filteredActions.removeAt(i)
                            }
                        }
                        i--
                    }
                    // The actions adapter is attached only when at least one action survives the
                    // filter.
                    if (filteredActions.size > 0) {
                        actionsList.layoutManager = actionsLayoutManager
                        actionsAdapter = ActivityResultHandler(this, filteredActions, message.meta.displayCard, message)
                        actionsList.adapter = actionsAdapter
                    }
                }
            }
        }
        // The time text is set on every bind, even when the card parts were skipped.
        timeView.text = message.formattedClientTime
    }
}

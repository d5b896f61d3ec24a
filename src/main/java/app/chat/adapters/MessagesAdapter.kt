/*
 * Turns the chat screen's message list into RecyclerView rows, with one view type per kind of
 * message, and builds most rows' views in code rather than from layouts. setMessages replaces the
 * list and marks the newest message. getItemViewType picks a kind from the message's meta, type
 * and status; onCreateViewHolder builds that kind's views and a holder wired to the screen;
 * onBindViewHolder fills them. Upload progress arrives as payloads, is kept per message id in
 * progresses, and is applied again on every later bind until the message's status clears it. An
 * extra last row, the history skeleton, appears only while the oldest shown message has a
 * sequenceId above 1.
 */
package app.chat.adapters

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.messages.MessageTextRenderer
import app.chat.ui.ChatFragment
import app.chat.ui.MessageChange
import app.chat.ui4.ArticleMessageViewHolder
import app.chat.ui4.AudioMessageViewHolder
import app.chat.ui4.ButtonCardViewHolder
import app.chat.ui4.blurImageCoroutine
import app.chat.ui4.CardDataImageCard
import app.chat.ui4.DisplayCardViewHolder
import app.chat.ui4.FileAttachmentViewHolder
import app.chat.ui4.ImageMessageViewHolder
import app.chat.ui4.InputCard
import app.chat.ui4.InputCardLayoutViewHolder
import app.chat.ui4.EmailInputCard
import app.chat.ui4.PhoneInputCard
import app.chat.ui4.InputCardViewHolder
import app.chat.ui4.InputCardViewHolder2
import app.chat.ui4.LinksActionsCard
import app.chat.ui4.MessageSwitchMaps
import app.chat.ui4.MessageViewHolder
import app.chat.ui4.R
import app.chat.ui4.RangeSliderListener
import app.chat.ui4.RatingResponseCard
import app.chat.ui4.RatingViewHolder
import app.chat.ui4.SingleSliderListener
import app.chat.ui4.SkeletonViewHolder
import app.chat.ui4.SliderViewHolder
import app.chat.ui4.TextCard
import app.chat.ui4.ThumbsRatingCard
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.slider.RangeSlider
import com.google.android.material.slider.Slider
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.launch

/**
 * The chat screen's messages, newest first (position 0 sits at the bottom of the list). Each
 * message gets the row of its kind (its card, else its type and status), made with the chat screen
 * as its listener; a conversation with older messages on the server ends in the history skeleton,
 * whose retry loads them.
 */
class MessagesAdapter(private val screen: ChatFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Nulls are allowed: a null entry still counts as a row, is typed TEXT and is left unbound.
     */
    private var messages: List<Message?> = emptyList()

    /**
     * Returns the same list object last passed to setMessages.
     */
    fun getMessages(): List<Message?> = messages

    /**
     * The flag is written on each message object itself, so a message that is no longer newest
     * gets false on the next call; for example, three messages get true, false, false. Null
     * entries are skipped. notifyDataSetChanged then rebinds every row, the skeleton included.
     */
    fun setMessages(messages: List<Message?>) {
        this.messages = messages
        // Only the newest message's card may still be answered.
        messages.forEachIndexed { position, message -> message?.isLastMessage = position == 0 }
        notifyDataSetChanged()
    }

    /** The oldest message shown, when the server numbers an older one before it (the skeleton's cursor). */
    private fun olderThanShown(): Message? = messages.lastOrNull()?.takeIf { (it.sequenceId ?: 1L) > 1L }

    /**
     * Adds one row for the skeleton when olderThanShown finds a cursor. For example, 20 messages
     * whose last has sequenceId 31 give 21 rows, with the skeleton at position 20. A last
     * sequenceId of 1, or none, gives 20 rows, and an empty list gives 0.
     */
    override fun getItemCount() = messages.size + if (olderThanShown() != null) 1 else 0

    /**
     * Checks run in a fixed order and the first match wins: a Feedback message, then any typed
     * input card, then card data, links, a display card, and only then the message's own type and
     * status.
     */
    override fun getItemViewType(position: Int): Int {
        // Past the list only the skeleton can sit, at position size; a null message inside the
        // list falls back to TEXT.
        val message = messages.getOrNull(position) ?: return if (position == messages.size) SKELETON else TEXT
        val meta = message.meta
        if (message.messageType == Message.MessageType.Feedback) return FEEDBACK
        // Every typed input card returns from here, so a card type not listed below becomes TEXT
        // and never reaches the card-data, links or display-card checks.
        meta?.inputCard?.type?.let { card ->
            return when (card) {
                Message.f_2.WidgetSlider, Message.f_2.WidgetRangeSlider -> SLIDER
                Message.f_2.WidgetInputDropdown -> DROPDOWN
                // Slots by day open the slot sheet from the input card; today's slots from the input form card; a calendar with no slots the date sheet.
                Message.f_2.WidgetRangeCalendar, Message.f_2.WidgetTimeslots -> when {
                    // For example, a time-slot card whose timeSlots is a JSON object becomes
                    // INPUT_CARD, the same card with an array becomes INPUT_FORM, and a range
                    // calendar with no timeSlots at all becomes BUTTON_CARD.
                    meta?.inputCard?.timeSlots?.isJsonObject == true -> INPUT_CARD
                    card == Message.f_2.WidgetTimeslots || meta?.inputCard?.timeSlots != null -> INPUT_FORM
                    else -> BUTTON_CARD
                }
                Message.f_2.WidgetInputName -> MASKED_INPUT
                Message.f_2.WidgetInputEmail -> EMAIL_INPUT
                Message.f_2.WidgetInputTelephone -> PHONE_INPUT
                Message.f_2.WidgetStarRating -> RATING
                Message.f_2.WidgetLikeRating -> THUMBS
                else -> TEXT
            }
        }
        if (meta?.cardData?.value != null) return CARD_DATA
        if (!meta?.displayCard?.links.isNullOrEmpty()) return LINKS
        if (meta?.displayCard?.articles != null || !meta?.displayCard?.actions.isNullOrEmpty()) return DISPLAY_CARD
        // The message's type under the kinds' own names (a type with no row of its own shows as text).
        val type = if (meta?.resourceType != null) Message.f_2.Article
        else Message.f_2.values().firstOrNull { it.name == message.messageType.name } ?: Message.f_2.Text
        // The status is read as the number that MessageSwitchMaps' table gives for its ordinal;
        // only the image case below uses it.
        val status = MessageSwitchMaps.`$SwitchMap$com$zoho$livechat$android$modules$messages$domain$entities$Message$e_2`[message.status.ordinal]
        // The type goes through MessageSwitchMaps' other table by ordinal, and any number not
        // matched below falls to TEXT. Any message with a resourceType lands on the article
        // number, whatever its messageType, because type was forced to Article above.
        return when (MessageSwitchMaps.`$SwitchMap$com$zoho$livechat$android$modules$messages$domain$entities$Message$f_2`[type.ordinal]) {
            // An image still on its way up shows in the file row, which shows the upload's progress.
            1 -> if (status == 3 || status == 4) FILE else IMAGE
            2, 4 -> FILE
            3 -> AUDIO
            5 -> ARTICLE
            else -> TEXT
        }
    }

    /**
     * Returns early for the skeleton and the three inflated input layouts. Every other kind gets a
     * ConstraintLayout root holding a vertical column whose children are, in order: the header,
     * the content text, the kind's own views, and last the time and status row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val c = parent.context
        // The skeleton gets its views from skeleton() and skips the shared column, the time row
        // and the long-press listener.
        if (viewType == SKELETON) return SkeletonViewHolder(skeleton(c), screen)
        // Name, email and phone cards are inflated from their layouts with attachToRoot false, so
        // RecyclerView attaches them itself. Like the skeleton, they return before the time row
        // and the long-press listener are added.
        if (viewType == MASKED_INPUT) {
            val root = LayoutInflater.from(c).inflate(R.layout.siq_item_input_card_masked, parent, false) as ConstraintLayout
            return InputCardLayoutViewHolder(root, root, screen, MessageTextRenderer(), screen)
        }
        if (viewType == EMAIL_INPUT) {
            val root = LayoutInflater.from(c).inflate(R.layout.siq_item_input_card_email, parent, false) as ConstraintLayout
            return EmailInputCard(root, root, screen, MessageTextRenderer(), screen)
        }
        if (viewType == PHONE_INPUT) {
            val root = LayoutInflater.from(c).inflate(R.layout.siq_item_input_card_phone, parent, false) as ConstraintLayout
            return PhoneInputCard(root, root, screen, MessageTextRenderer(), screen)
        }
        val root = ConstraintLayout(c)
        // These are RecyclerView.LayoutParams because this root is the item view the list lays
        // out: full width, and as tall as its content.
        root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val column = LinearLayout(c).apply { orientation = LinearLayout.VERTICAL }
        root.addView(column, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Header and content carry fixed ids and are added before any kind's views, so they sit at
        // the top of every built row.
        column.addView(LinearLayout(c).apply { id = R.id.siq_msg_header; addView(MobilistenTextView(c).apply { id = R.id.siq_msg_title }) })
        column.addView(LinearLayout(c).apply { id = R.id.siq_msg_content; addView(TextView(c).apply { id = R.id.message_text }) })
        val holder: MessageViewHolder = when (viewType) {
            IMAGE -> {
                val picture = ConstraintLayout(c).also { column.addView(it) }
                // The picture container joins the column and is handed to the holder. On each
                // bind, the blurred or downloaded image goes into holder.getIconView().
                ImageMessageViewHolder(root, picture, screen).apply { getIconView() }
            }
            // The holder is made first, and its view fields are set and nested afterwards. Play
            // and download containers sit under mediaContainer, which sits inside contentLayout
            // with the header, seek bar and duration.
            AUDIO -> AudioMessageViewHolder(root, screen).apply {
                timeLayout = ConstraintLayout(c)
                contentLayout = LinearLayout(c)
                mediaContainer = RelativeLayout(c)
                playContainer = RelativeLayout(c)
                downloadContainer = RelativeLayout(c)
                actionIcon = ImageView(c)
                downloadIcon = ImageView(c)
                progressIndicator = CircularProgressIndicator(c)
                seekBar = SeekBar(c)
                statusIcon = AppCompatImageView(c)
                durationText = TextView(c)
                headerText = MobilistenTextView(c)
                timeText = MobilistenTextView(c)
                playContainer.addView(actionIcon)
                downloadContainer.addView(downloadIcon)
                // The progress indicator lives in downloadContainer, which is why showProgress
                // makes that container visible while an upload runs.
                downloadContainer.addView(progressIndicator)
                mediaContainer.addView(playContainer)
                mediaContainer.addView(downloadContainer)
                contentLayout.addAll(headerText, mediaContainer, seekBar, durationText)
                timeLayout.addView(LinearLayout(c).addAll(timeText, statusIcon))
                column.addAll(contentLayout, timeLayout)
            }
            // callback and root are set again after the constructor. The progress indicator sits
            // inside downloadButton, apart from openButton, which showProgress hides while a
            // percent is shown.
            FILE -> FileAttachmentViewHolder(root, screen).apply {
                callback = screen
                this.root = root
                backgroundView = FrameLayout(c)
                fileIcon = ImageView(c)
                extensionView = TextView(c)
                fileSizeView = TextView(c)
                fileNameView = TextView(c)
                statusIcon = ImageView(c)
                actionIcon = AppCompatImageView(c)
                downloadButton = RelativeLayout(c)
                openButton = RelativeLayout(c)
                progressIndicator = CircularProgressIndicator(c)
                timeView = MobilistenTextView(c)
                titleView = MobilistenTextView(c)
                (backgroundView as FrameLayout).addAll(fileIcon, extensionView)
                downloadButton.addView(progressIndicator)
                val bubble = LinearLayout(c).addAll(backgroundView, LinearLayout(c).apply { orientation = LinearLayout.VERTICAL }
                    .addAll(fileNameView, fileSizeView), downloadButton, openButton, actionIcon, timeView, statusIcon)
                this.bubble = bubble
                commentContainer = ConstraintLayout(c).apply { addView(bubble) }
                // The comment's container takes a ConstraintLayout's params.
                column.addView(ConstraintLayout(c).apply { addView(commentContainer, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)) })
            }
            // The article's views, with their ids, go into the column before
            // ArticleMessageViewHolder is constructed from root; the profile image gets an oval
            // background.
            ARTICLE -> {
                column.addAll(LinearLayout(c).apply { id = R.id.message_container_layout; orientation = LinearLayout.VERTICAL }.addAll(
                    TextView(c).apply { id = R.id.typeLabel }, TextView(c).apply { id = R.id.title }),
                    ConstraintLayout(c).apply { addView(View(c).apply { id = R.id.reply_divider }, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)) },
                    LinearLayout(c).addAll(ImageView(c).apply { id = R.id.profile_image; background = GradientDrawable().apply { shape = GradientDrawable.OVAL } }, TextView(c).apply { id = R.id.name }, TextView(c).apply { id = R.id.time }))
                ArticleMessageViewHolder(root, root, screen, screen)
            }
            // A range calendar without time slots is the only card typed BUTTON_CARD; it reaches
            // the screen through both inputHandler and actionHandler.
            BUTTON_CARD -> ButtonCardViewHolder(root).apply {
                imageView = ImageView(c)
                labelView = TextView(c)
                actionButton = LinearLayout(c).addAll(labelView)
                valueView = TextView(c)
                inputHandler = screen
                actionHandler = screen
                column.addAll(imageView, actionButton, valueView)
            }
            // INPUT_FORM rows are time-slot cards whose slots are present but not a JSON object;
            // INPUT_CARD rows below are those whose slots are one.
            INPUT_FORM -> InputCardViewHolder(root).apply {
                imageView = ImageView(c)
                labelView = TextView(c)
                actionView = LinearLayout(c).addAll(labelView)
                callback = screen
                inputCallback = screen
                column.addAll(imageView, actionView)
            }
            INPUT_CARD -> InputCard(root).apply {
                image = ImageView(c)
                labelText = TextView(c)
                buttonLayout = LinearLayout(c).addAll(labelText)
                listener = screen
                submitListener = screen
                column.addAll(image, buttonLayout)
            }
            RATING -> RatingViewHolder(root).apply {
                callback = screen
                inputCallback = screen
                displayCardImage = ImageView(c)
                labelView = TextView(c)
                // Ten stars are always built, each wrapped in its own RelativeLayout, so
                // starViews[i] and optionViews[i] name the same option.
                val stars = Array(10) { ImageView(c) }
                starViews = stars
                optionViews = Array(10) { RelativeLayout(c).addAll(stars[it]) }
                inputCardContainer = LinearLayout(c).addAll(*optionViews)
                column.addAll(displayCardImage, inputCardContainer, labelView)
            }
            THUMBS -> ThumbsRatingCard(root).apply {
                listener = screen
                actionListener = screen
                image = ImageView(c)
                timeText = TextView(c)
                // The thumbs are told apart by their ids.
                thumbsUpLayout = LinearLayout(c).apply { id = View.generateViewId() }.addAll(TextView(c).apply { text = "\uD83D\uDC4D" })
                thumbsDownLayout = LinearLayout(c).apply { id = View.generateViewId() }.addAll(TextView(c).apply { text = "\uD83D\uDC4E" })
                feedbackLayout = LinearLayout(c).addAll(thumbsUpLayout, thumbsDownLayout)
                cardContainer = ConstraintLayout(c).apply { addView(LinearLayout(c).apply { orientation = LinearLayout.VERTICAL }.addAll(image, feedbackLayout, timeText)) }
                column.addView(ConstraintLayout(c).apply { addView(cardContainer, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)) })
            }
            // These views carry the raw numeric ids written here and are placed in the column
            // before InputCardViewHolder2 is made from root.
            DROPDOWN -> {
                column.addAll(ImageView(c).apply { id = 2131363529 }, RelativeLayout(c).apply { id = 2131363523 }.addAll(ImageView(c).apply { id = 2131363522 }),
                    LinearLayout(c).apply { id = 2131363525 }.addAll(TextView(c).apply { id = 2131363524 }), TextView(c).apply { id = 2131363699 })
                InputCardViewHolder2(root, root, screen, screen)
            }
            // Every slider row holds both a single slider and a range slider; onBindViewHolder
            // sets valueType from the card's type before bind.
            SLIDER -> SliderViewHolder(root).apply {
                imageView = ImageView(c)
                cardLayout = ConstraintLayout(c)
                sliderContainer = LinearLayout(c).apply { orientation = LinearLayout.VERTICAL }
                buttonContainer = LinearLayout(c)
                singleSlider = Slider(c)
                rangeSlider = RangeSlider(c)
                selectedValueView = TextView(c)
                minValueView = TextView(c)
                maxValueView = TextView(c)
                submitButton = TextView(c)
                sliderContainer.addAll(selectedValueView, singleSlider, rangeSlider, LinearLayout(c).addAll(minValueView, maxValueView))
                buttonContainer.addView(submitButton)
                cardLayout.addView(LinearLayout(c).apply { orientation = LinearLayout.VERTICAL }.addAll(imageView, sliderContainer, buttonContainer))
                column.addView(cardLayout)
                // The change listeners are added last, once every field of the holder has been
                // set.
                singleSlider.addOnChangeListener(SingleSliderListener(this))
                rangeSlider.addOnChangeListener(RangeSliderListener(this))
            }
            // The articles list and the actions list each get their own LinearLayoutManager, kept
            // in the holder's fields.
            DISPLAY_CARD -> DisplayCardViewHolder(root).apply {
                imageView = ImageView(c)
                contentView = TextView(c)
                descriptionView = TextView(c)
                labelView = TextView(c)
                articlesList = RecyclerView(c)
                actionsList = RecyclerView(c)
                articlesLayoutManager = LinearLayoutManager(c)
                actionsLayoutManager = LinearLayoutManager(c)
                articlesContainer = LinearLayout(c).apply { orientation = LinearLayout.VERTICAL }.addAll(labelView, articlesList)
                actionsContainer = LinearLayout(c).addAll(actionsList)
                timeView = TextView(c)
                listener = screen
                column.addAll(imageView, contentView, descriptionView, articlesContainer, actionsContainer, timeView)
            }
            LINKS -> LinksActionsCard(root).apply {
                image = ImageView(c)
                linksList = RecyclerView(c)
                actionsList = RecyclerView(c)
                actionsLayout = LinearLayout(c).addAll(actionsList)
                linksLayoutManager = LinearLayoutManager(c)
                actionsLayoutManager = LinearLayoutManager(c)
                listener = screen
                column.addAll(image, linksList, actionsLayout)
            }
            CARD_DATA -> CardDataImageCard(root).apply { image = ImageView(c).also { column.addView(it) } }
            FEEDBACK -> RatingResponseCard(root).apply {
                column.addAll(FrameLayout(c).apply { id = R.id.siq_msg_icon_bg }.addAll(ImageView(c).apply { id = R.id.siq_msg_icon }))
                feedbackButton = TextView(c).also { column.addView(it) }
                // A tapped feedback message opens the feedback dialog with its rating.
                itemView.setOnClickListener { screen.onMessageClicked(message) }
            }
            else -> TextCard(root).apply { messageText = getMessageTextView() }
        }
        // This row is added after the kind's views, so the time and status row is always the
        // column's last child.
        column.addView(LinearLayout(c).addAll(TextView(c).apply { id = R.id.siq_msg_time }, ImageView(c).apply { id = R.id.siq_msg_status }))
        // A long press on the row offers the actions allowed for its message.
        holder.itemView.setOnLongClickListener { screen.showMessageActions(holder.message); true }
        // The long press reads holder.message at press time, so a recycled row acts on the message
        // it shows now, not on the one it was built for.
        return holder
    }

    /**
     * The skeleton takes the oldest shown message as its cursor. A null message, or a screen
     * without a chat, leaves the row as it was.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SkeletonViewHolder) {
            holder.message = olderThanShown()
            return
        }
        val message = messages[position] ?: return
        val chat = screen.chat ?: return
        holder as MessageViewHolder
        // valueType is set before bind, so bind already sees the card's slider type.
        if (holder is SliderViewHolder) holder.valueType = message.meta?.inputCard?.type
        holder.bind(chat, message)
        // bindProgress runs after bind, so a stored percent is applied on top of what bind shows.
        bindProgress(holder, message)
        // An image's picture: its downloaded copy, else its blurred preview, in the row's image view.
        if (holder is ImageMessageViewHolder) message.attachment?.let { attachment ->
            screen.lifecycleScope.launch { blurImageCoroutine(message.extras, attachment, holder.getIconView()) }
        }
        if (holder is TextCard) {
            // Uses the content when present, else the comment; the alignment comes from the
            // holder.
            MessageTextRenderer.setMessageText(holder.messageText, message.content ?: message.comment, message, holder.isLeftAligned(), true)
            holder.updateMessageStatus(message)
        }
    }

    /** A progress payload (Progress, message id, percent) goes to the file's row, which shows it while the file goes up. */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the last progress payload counts when several are batched. For example, payloads
        // [Progress, "m7", 40] and [Progress, "m7", 65] on m7's row store and show 65.
        val progress = payloads.lastOrNull { it is List<*> && it.firstOrNull() == MessageChange.Progress } as List<*>?
        val id = messages.getOrNull(position)?.id
        val percent = progress?.getOrNull(2) as? Int
        // The percent is stored only when the payload's id matches the message now at this
        // position, so a payload for a row that has moved is not filed under another message.
        if (percent != null && id != null && id == progress?.get(1)) progresses[id] = percent
        // No percent (empty payloads, another kind of change, or a percent that is not an Int)
        // means a full bind. So does a holder showing some other message, which then picks up the
        // stored percent through bindProgress.
        if (percent == null || (holder as? MessageViewHolder)?.currentMessage?.id != id) return onBindViewHolder(holder, position)
        showProgress(holder, percent)
    }

    /** The last progress (percent) told of each file on its way up. */
    private val progresses = HashMap<String, Int>()

    /** A file not yet sent shows its last progress; a sent one forgets it. */
    private fun bindProgress(holder: RecyclerView.ViewHolder, message: Message) {
        // Status 1 in MessageSwitchMaps' table drops the entry before the lookup, so that message
        // shows no percent. A message with no entry returns here, leaving bind's look untouched.
        val status = MessageSwitchMaps.`$SwitchMap$com$zoho$livechat$android$modules$messages$domain$entities$Message$e_2`[message.status.ordinal]
        if (status == 1) progresses.remove(message.id)
        showProgress(holder, progresses[message.id] ?: return)
    }

    /**
     * Only file and audio rows have an indicator; any other holder returns with nothing changed.
     */
    private fun showProgress(holder: RecyclerView.ViewHolder, percent: Int) {
        val indicator = when (holder) {
            is FileAttachmentViewHolder -> holder.progressIndicator.also { holder.openButton.visibility = View.GONE }
            is AudioMessageViewHolder -> holder.progressIndicator.also {
                holder.playContainer.visibility = View.GONE
                holder.downloadContainer.visibility = View.VISIBLE
            }
            else -> return
        }
        indicator.visibility = View.VISIBLE
        // Switches the indicator to determinate, so it draws the given percent instead of
        // spinning.
        indicator.isIndeterminate = false
        indicator.progress = percent
    }

    /** The history skeleton's views: two bars, the avatar's place, the retry control and its spinner. */
    private fun skeleton(c: Context): View = LinearLayout(c).apply {
        orientation = LinearLayout.VERTICAL
        // These are RecyclerView.LayoutParams because this column is the item view itself; each
        // part gets a fixed id and is added in the order written.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addAll(View(c).apply { id = R.id.profile_picture_image_holder }, View(c).apply { id = R.id.first_bar }, View(c).apply { id = R.id.second_bar },
            FrameLayout(c).apply { id = R.id.retry_container }, ProgressBar(c).apply { id = R.id.mobilisten_progress_bar })
    }

    /**
     * Adds each view in argument order and returns the receiver with its own type, so calls can
     * chain and nest inside the builders above.
     */
    private fun <T : ViewGroup> T.addAll(vararg views: View): T = apply { views.forEach { addView(it) } }

    /**
     * Holds the view-type numbers: getItemViewType returns them and onCreateViewHolder branches on
     * them. RecyclerView keeps a recycled pool per number, so a holder is only rebound to a
     * message of its own kind. containerWidth stays 0 until it is measured.
     */
    companion object {
        /** The width (px) of the list's container, measured once the screen is laid out. */
        @JvmStatic
        var containerWidth = 0

        private const val TEXT = 0
        private const val IMAGE = 1
        private const val AUDIO = 2
        private const val FILE = 3
        private const val ARTICLE = 4
        private const val BUTTON_CARD = 5
        private const val INPUT_FORM = 6
        private const val DROPDOWN = 7
        private const val SLIDER = 8
        private const val MASKED_INPUT = 9
        private const val DISPLAY_CARD = 10
        private const val LINKS = 11
        private const val CARD_DATA = 12
        private const val FEEDBACK = 13
        private const val SKELETON = 14
        private const val INPUT_CARD = 15
        private const val RATING = 16
        private const val THUMBS = 17
        private const val EMAIL_INPUT = 18
        private const val PHONE_INPUT = 19
    }
}

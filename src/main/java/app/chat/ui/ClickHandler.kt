/*
 * Sends clicks from many unrelated views through one View.OnClickListener. The constructor's kind
 * picks a branch, and base and onAnimationEnd carry the two objects that branch needs, cast inside
 * it to the types it expects. A kind paired with the wrong arguments throws ClassCastException
 * only when the click happens, so whoever creates the listener must keep them matched. Most
 * branches forward to a callback on a view holder, adapter or ChatFragment, while a few build an
 * intent or a whole dialog themselves. Kinds 0 to 26 have their own branches, and any other value
 * is handled as an InAppButtonLayout click.
 */
package app.chat.ui

import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.net.Uri
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.urbanairship.iam.adapter.fullscreen.FullscreenActivity
import com.urbanairship.iam.adapter.modal.ModalActivity
import com.urbanairship.iam.view.InAppButtonLayout
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.ui.activities.ArticlesActivity
import com.zoho.livechat.android.ui.customviews.FlowLayout
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.R
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import app.buttons.ButtonListAdapter
import app.buttons.model.ButtonItem
import app.common.HolderAction
import app.inappmessage.content.FullscreenContent
import app.inappmessage.content.ModalContent
import app.inappmessage.info.ButtonInfo
import app.listing.ItemListAdapter
import app.listing.model.ListItem
import app.messages.usecase.MessagePosition
import app.chat.feedback.ChatMessageViews
import app.chat.ui4.MessageViewHolder
import app.chat.ui4.FileAttachmentViewHolder
import app.chat.ui4.AudioMessageViewHolder
import app.chat.ui4.SkeletonViewHolder
import app.chat.ui4.DisplayCardViewHolder
import app.chat.ui4.ButtonCardViewHolder
import app.chat.feedback.ArticleViewHolder
import app.chat.ui4.InputCard
import app.chat.ui4.InputCardViewHolder2
import app.chat.ui4.LinksActionsCard
import app.chat.ui4.CardDataImageCard
import app.chat.ui4.SliderViewHolder
import app.chat.ui4.RatingResponseCard
import app.chat.ui4.ResourceViewHolder
import app.chat.ui4.CardActionViewHolder
import app.chat.ui4.MessageViewHolder2
import app.chat.feedback.DropdownViewHolder
import app.chat.feedback.LinkPreviewViewHolder
import app.chat.ui4.ResponseOptionAdapter
import app.chat.ui4.DropdownSubmitClickListener
import app.chat.ui3.SearchTextWatcher
import app.chat.feedback.InputFormController
import app.chat.feedback.InputFieldPair
import app.chat.feedback.Category
import com.zoho.livechat.android.modules.common.domain.entities.Department
import dialogs.DialogBuilderFactory
import app.theme.ThemeUtil
import styling.ColorUtil as ColorUtils
import app.common.FontManager
import androidx.appcompat.app.AppCompatActivity as ActionBarHost

/**
 * kind never changes after construction, so each instance always does the same thing. view is
 * nullable, but branches 15, 25, 26 and the default force it with !!, so they must get the clicked
 * view.
 */
public class ClickHandler(val kind: Int, val base: Any?, val onAnimationEnd: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val a = base as ChatMessageViews
                val f = onAnimationEnd as ChatFragment
                // Puts the chat area back in its resting look: no elevation on the extra layout, a
                // 0.0 height percent and a visible divider.
                a.extraLayout.elevation = 0f
                f.updateAdvertiseBadge()
                f.setChatHeightPercent(0.0f)
                a.divider.visibility = View.VISIBLE
                // The current edit state is read here, before resetMessageActionState runs. If a
                // message was being edited, its original content goes back into the input and the
                // cursor moves to the end.
                if (f.getChatViewModel().getCurrentEditMessage().value != null) {
                    val input = f.chatViewHolder.msgEditText
                    input.setText(f.getChatViewModel().getOriginalMessageContent().value.toString())
                    input.setSelection(input.length())
                }
                f.getChatViewModel().resetMessageActionState()
            }
            1 -> {
                // A null WindowManager removes nothing. removeViewImmediate takes the view out at
                // once rather than on a later frame.
                val manager = base as WindowManager?
                manager?.removeViewImmediate(onAnimationEnd as View)
            }
            2 -> {
                val itemAdapter = base as ItemListAdapter
                val item = onAnimationEnd as ListItem
                itemAdapter.onItemClick.invoke(item)
            }
            3 -> {
                val holder = base as ButtonListAdapter
                val button = onAnimationEnd as ButtonItem
                holder.onButtonClick.invoke(button.action)
            }
            4 -> {
                val holder2 = base as InputFormController
                val data3 = onAnimationEnd as InputFieldPair
                // The first tap while neither field has focus only moves focus to the first field.
                // A tap while either field is focused confirms the pair.
                if (data3.firstField.hasFocus() || data3.secondField.hasFocus()) {
                    holder2.onFieldsConfirmed(data3)
                } else {
                    data3.firstField.requestFocus()
                }
            }
            5 -> {
                val snackbar = base as com.google.android.material.snackbar.o
                val listener = onAnimationEnd as View.OnClickListener
                // The caller's listener runs with the same clicked view before the snackbar is
                // told to dismiss.
                listener.onClick(view)
                snackbar.dispatchDismiss(1)
            }
            6 -> {
                val skeletonHolder = base as SkeletonViewHolder
                val callback = onAnimationEnd as ChatFragment?
                if (skeletonHolder.getBindingAdapterPosition() == -1) return
                val context = skeletonHolder.root.getContext()
                // Re-tints the progress bar and sets the retry button to INVISIBLE (4), so the row
                // shows loading while the request runs.
                skeletonHolder.progressBar.indeterminateTintList = ColorStateList.valueOf(ThemeUtil.getAttributeColor(context, 2130968944, -1.0f))
                skeletonHolder.retryButton.setVisibility(4)
                val message = skeletonHolder.message
                if (message != null && callback != null) {
                    val fragment = callback as ChatFragment
                    val lanlaNixChat = fragment.chat
                    // Only load more history once the chat has a visitor or is in status 7
                    if (lanlaNixChat?.visitorid != null || (fragment.chat?.status?.toInt() == 7)) {
                        val chatViewModel = fragment.getChatViewModel()
                        val convID = fragment.chat?.convID
                        val visitorid = fragment.chat?.visitorid
                        val chid = fragment.chat!!.chid
                        val rChatId = fragment.chat?.rchatid
                        // Loads older history from this skeleton message's serverTime, with
                        // loadLatest false and results placed at MessagePosition.LoadMore.
                        // isValidConversation is true only when the chat is in status 7.
                        chatViewModel.syncMessagesTranscript(convID, visitorid, chid, rChatId, fromTime = message.serverTime, isValidConversation = fragment.chat != null && fragment.chat!!.status == 7, loadLatest = false, insertedPosition = MessagePosition.LoadMore)
                    }
                }
            }
            7 -> {
                val attachmentHolder = base as FileAttachmentViewHolder
                val callback2 = onAnimationEnd as ChatFragment?
                attachmentHolder.handleClick(attachmentHolder.chat, attachmentHolder.message, attachmentHolder.attachment, callback2, HolderAction(attachmentHolder, 14))
            }
            8 -> {
                val attachmentHolder2 = base as FileAttachmentViewHolder
                val file = onAnimationEnd as File
                // If the holder has no callback, the click does nothing.
                attachmentHolder2.callback?.openFile(file)
            }
            9 -> {
                val audioHolder = base as AudioMessageViewHolder
                val callback3 = onAnimationEnd as ChatFragment?
                audioHolder.handleClick(audioHolder.chat, audioHolder.boundMessage, audioHolder.attachment, callback3, HolderAction(audioHolder, 15))
            }
            10 -> {
                val ratingCard = base as RatingResponseCard
                val chat = onAnimationEnd as SalesIQChat?
                LiveChatUtil.showFeedbackDialog(ratingCard.getActivity(), chat)
            }
            11 -> {
                val imageCard = base as CardDataImageCard
                val layout = onAnimationEnd as ConstraintLayout
                val value = imageCard.getCardValue()
                val stringBuilder = StringBuilder("https://maps.google.com/maps?q=")
                try {
                    stringBuilder.append(URLEncoder.encode(imageCard.message!!.content, "UTF-8"))
                } catch (e: UnsupportedEncodingException) {
                    LiveChatUtil.log(e)
                }
                stringBuilder.append("@").append(value.latitude).append(",").append(value.longitude)
                val intent = Intent("android.intent.action.VIEW", Uri.parse(stringBuilder.toString()))
                // The activity starts only when some installed app can resolve the VIEW intent, so
                // startActivity is not called without a handler.
                if (intent.resolveActivity(layout.context.packageManager) != null) {
                    layout.context.startActivity(intent)
                }
            }
            12 -> {
                val cardHolder = base as DisplayCardViewHolder
                val message = onAnimationEnd as Message
                (cardHolder.listener as ChatFragment).openBotCardImage(message)
            }
            13 -> {
                val articleHolder = base as ArticleViewHolder
                val article = onAnimationEnd as Message.DisplayCard.Articles.NewObject.Article
                val intent2 = Intent(articleHolder.itemView.context, ArticlesActivity::class.java)
                // An article id wins over its url. If both are null, ArticlesActivity starts with
                // neither extra.
                if (article.id != null) {
                    intent2.putExtra("article_id", article.id)
                } else if (article.url != null) {
                    intent2.putExtra("article_url", article.url)
                }
                articleHolder.itemView.context.startActivity(intent2)
            }
            14 -> {
                val buttonCardHolder = base as ButtonCardViewHolder
                val cardMessage = onAnimationEnd as Message
                buttonCardHolder.inputHandler.openBotCardImage(cardMessage)
            }
            15 -> {
                val inputHolder = base as InputCardViewHolder2
                val preSelectValue = onAnimationEnd as Message.RespondedMessage.Value?
                val selectedValues = inputHolder.selectedValues
                selectedValues.clear()
                val builder = DialogBuilderFactory.createBuilder(view!!.context)
                val dialogView = (view.context as ActionBarHost).getLayoutInflater().inflate(2131558741, null)
                builder.setView(dialogView)
                val toolbar = dialogView.findViewById<View>(R.id.imBusinessDialogTop)!!
                val flowLayout = dialogView.findViewById<FlowLayout>(R.id.smartRepliesChipLayout)!!
                val tvOpenDropdown = dialogView.findViewById<TextView>(R.id.tvOpenDropdown)!!
                val defaultLabel = inputHolder.selectLabel
                // The holder's selectLabel replaces the layout's default text only when it is
                // non-null and not empty.
                if (defaultLabel != null && defaultLabel.isNotEmpty()) {
                    tvOpenDropdown.text = inputHolder.selectLabel
                }
                tvOpenDropdown.typeface = FontManager.getInstance().typeface
                tvOpenDropdown.setTextColor(ColorUtils.getAttrColor(android.R.attr.textColorTertiary, tvOpenDropdown.context))
                val done = dialogView.findViewById<TextView>(R.id.tvDone)!!
                done.typeface = FontManager.getInstance().typeface
                done.setTextColor(ColorUtils.getAttrColor(android.R.attr.textColorTertiary, done.context))
                done.setPadding(MessageViewHolder.getHorizontalPadding(), MessageViewHolder.getVerticalPadding(), MessageViewHolder.getHorizontalPadding(), MessageViewHolder.getVerticalPadding())
                tvOpenDropdown.setPadding(MessageViewHolder.getHorizontalPadding(), MessageViewHolder.getVerticalPadding(), MessageViewHolder.getHorizontalPadding(), MessageViewHolder.getVerticalPadding())
                LiveChatUtil.applySelectableItemBackground(done)
                LiveChatUtil.applySelectableItemBackground(tvOpenDropdown)
                val searchBox = dialogView.findViewById<EditText>(R.id.etSearch)!!
                searchBox.typeface = FontManager.getInstance().typeface
                val searchContainer = dialogView.findViewById<RelativeLayout>(R.id.search_layout)!!
                // The search box background drawable is tinted with a theme attribute colour using
                // SRC_ATOP, which keeps the drawable's shape and replaces its colour.
                val drawable = searchContainer.background
                val iconCounter = ColorUtils.getAttrColor(2130970414, searchContainer.context)
                val searchMode = PorterDuff.Mode.SRC_ATOP
                drawable.setColorFilter(iconCounter, searchMode)
                val emptyState = dialogView.findViewById<TextView>(R.id.tvNoResultsFound)!!
                // 8 is View.GONE, so the no-results text starts hidden. The SearchTextWatcher
                // added below is given this view.
                emptyState.visibility = 8
                val optionsRecyclerView = dialogView.findViewById<RecyclerView>(R.id.rvOptions)!!
                val dialog = builder.create()
                dialog.window?.setBackgroundDrawableResource(2131232131)
                // The pre-selected value is added only when its label is non-empty and it is not
                // already in the list, as judged by contains, so the list gets no duplicate.
                if (preSelectValue != null && preSelectValue.label != null && preSelectValue.label!!.isNotEmpty() && !selectedValues.contains(preSelectValue)) {
                    selectedValues.add(preSelectValue)
                }
                val selectedLabels = inputHolder.options
                val resultCallback = com.facebook.login.f_2(inputHolder, flowLayout, toolbar, tvOpenDropdown)
                // The options adapter is stored on the holder, then attached to the RecyclerView.
                // The holder, flow layout, toolbar and dropdown text go into the callback the
                // adapter is given.
                inputHolder.optionsAdapter = ResponseOptionAdapter(inputHolder, selectedLabels, resultCallback)
                optionsRecyclerView.adapter = inputHolder.optionsAdapter
                optionsRecyclerView.setHasFixedSize(true)
                optionsRecyclerView.setLayoutManager(LinearLayoutManager(view.context))
                searchBox.addTextChangedListener(SearchTextWatcher(1, inputHolder, emptyState))
                tvOpenDropdown.setOnClickListener(DropdownSubmitClickListener(inputHolder, dialog))
                done.setOnClickListener(androidx.mediarouter.app.x_2(5, inputHolder, dialog))
                dialog.show()
                // The window size is set after show(): screen width and height, each reduced by
                // FontManager.dpToPx(50.0f).
                dialog.window?.setLayout(FontManager.screenWidth() - FontManager.dpToPx(50.0f), FontManager.screenHeight() - FontManager.dpToPx(50.0f))
            }
            16 -> {
                val linksHolder = base as LinksActionsCard
                val message = onAnimationEnd as Message
                linksHolder.listener.openBotCardImage(message)
            }
            17 -> {
                val inputCardHolder = base as InputCard
                val message = onAnimationEnd as Message
                inputCardHolder.listener.openBotCardImage(message)
            }
            18 -> {
                val dropdownHolder = base as DropdownViewHolder
                val label = onAnimationEnd as String
                val chatFragment = dropdownHolder.chatListener as ChatFragment
                // The chosen dropdown label is sent through ChatFragment.sendMessage as the
                // WidgetInputDropdown type, with label passed in both text positions.
                chatFragment.sendMessage(label, Message.f_2.WidgetInputDropdown, label, null)
            }
            19 -> {
                val previewHolder = base as LinkPreviewViewHolder
                val card = onAnimationEnd as Message
                // previewListener is only checked for null and is not called. The URL opens only
                // when meta, displayCard, linkInfo and url are all non-null.
                if (previewHolder.previewListener != null && card.meta != null && card.meta!!.displayCard != null && card.meta!!.displayCard!!.linkInfo != null && card.meta!!.displayCard!!.linkInfo!!.url != null) {
                    LiveChatUtil.openUrl(LiveChatUtil.getString(card.meta!!.displayCard!!.linkInfo!!.url))
                }
            }
            20 -> {
                val sliderHolder = base as SliderViewHolder
                val chatFragment2 = onAnimationEnd as ChatFragment
                // sliderHolder.message must be non-null when this is clicked, or the !! throws.
                chatFragment2.openBotCardImage(sliderHolder.message!!)
            }
            21 -> {
                val actionHolder = base as CardActionViewHolder
                val data = onAnimationEnd as Category
                @Suppress("UNCHECKED_CAST")
                val clickCallback = actionHolder.clickCallback as ((Category) -> Unit)?
                clickCallback?.invoke(data)
            }
            22 -> {
                val responseHolder = base as MessageViewHolder2
                val data2 = onAnimationEnd as Department
                val onItemClick = responseHolder.onItemClick
                // A null onItemClick leaves the click unhandled. Otherwise it gets the bound
                // Department.
                onItemClick?.invoke(data2)
            }
            23 -> {
                val resourceViewHolder = base as ResourceViewHolder
                val data3 = onAnimationEnd as SalesIQResource.Data
                // The holder's resource callback, when set, gets the clicked SalesIQResource.Data.
                resourceViewHolder.resource?.invoke(data3)
            }
            24 -> {
                val searchBox2 = base as EditText
                val dialog2 = onAnimationEnd as Dialog
                LiveChatUtil.f(searchBox2, dialog2, view)
            }
            25 -> {
                val fullscreenActivity = base as FullscreenActivity
                val data4 = onAnimationEnd as FullscreenContent
                fullscreenActivity.a(view!!, data4.actionButton)
            }
            26 -> {
                val modalActivity = base as ModalActivity
                val data5 = onAnimationEnd as ModalContent
                modalActivity.a(view!!, data5.actionButton)
            }
            else -> {
                val buttonLayout = base as InAppButtonLayout
                val buttonInfo = onAnimationEnd as ButtonInfo
                // The click reaches the layout's J listener along with this button's ButtonInfo.
                // When J is null, nothing happens.
                val listener = buttonLayout.J
                if (listener != null) {
                    listener.a(view!!, buttonInfo)
                }
            }
        }
    }
}

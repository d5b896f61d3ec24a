/*
 * Routes clicks from many unrelated views through one View.OnClickListener, choosing the action by
 * the integer kind given at construction and casting target to whatever type that action needs.
 * The actions range from menu selection, media track picking and password masking to capturing a
 * screenshot into an overlay window and submitting chat feedback. Kinds 1 and 2 work together: the
 * screenshot preview built by kind 2 gives its close button a kind 1 listener, which removes that
 * preview window and calls ApplicationManager.setOverlayVisible(true). Outside kind 2's try block,
 * a target whose type does not match its kind throws ClassCastException when the view is clicked,
 * not when the listener is built.
 */
package app.chat.ui2

import androidx.localbroadcastmanager.content.LocalBroadcastManager as BroadcastManager
import app.chat.feedback.FeedbackController
import app.chat.messages.ChatServiceScope
import app.chat.messages.MessageFetchCoroutine
import app.chat.messages.SendMessageJob
import app.chat.ui4.InputCardLayoutViewHolder
import app.collections.Formats
import app.common.TimeZoneSelectListener
import config.AppConfig
import app.core.TrackSelectionOverride
import util.FontManager
import time.TimeUtil
import app.dialogs.MessageTargetHolder
import app.feedback.ChatRatingState
import app.fragments.FragmentUtil
import app.init.InitHelper
import manager.ApplicationManager
import app.player.TrackInfo
import app.scopes.CoroutineScopes
import app.screenshot.ScreenshotState
import app.support.ChatActionListener
import app.support2.AppUtils
import app.message.MessageFormatter
import app.chat.theme.ThemeUtil
import app.ui.listeners.SwitchingClickListener
import app.ui5.DateTimeInputFragment
import app.ui5.InputCardFragment
import app.ui5.LocationPickerFragment
import app.ui5.TimeZoneFragment
import app.ui.ColorUtils
import app.util.FileCacheHolder
import app.chat.util.TypefaceSpan
import app.context.ThemedContextWrapper

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Message
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.media3.ui.TrackSelectionView

import com.google.android.material.navigationrail.b_2
import com.google.android.material.navigationrail.NavigationItemView
import com.google.gson.r_2
import com.zoho.livechat.android.ViewBotCardImageActivity
import com.zoho.livechat.android.modules.messages.domain.entities.Message as ChatMessage
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ZohoSalesIQ

import java.util.ArrayList

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.min

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Click listener whose behavior is chosen by [kind]; [target] is the object that behavior acts on.
 */
class DispatchingClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    /**
     * Exactly one branch runs per click, and any kind outside 0 through 13, negative values
     * included, reaches the else branch that dispatches handler messages.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Kind 0: holder.presenter decides first; a true result from onMenuItemSelected
                // means it consumed the click, so the item is not checked here.
                val holder = target as b_2
                val itemView = view as NavigationItemView
                val menuItemImpl = itemView.itemData
                val assistant = holder.presenter
                if (assistant.onMenuItemSelected(menuItemImpl, holder.menuView, 0)) {
                    return
                }
                // Reached only when the presenter declined the click.
                menuItemImpl.setChecked(true)
            }
            1 -> {
                // Kind 1: target must be the exact view that was earlier added to the window
                // manager; removeViewImmediate detaches it synchronously, before overlay
                // visibility is restored.
                val host = target as View
                (ApplicationManager.currentActivity.getSystemService("window") as WindowManager)
                    .removeViewImmediate(host)
                ApplicationManager.setOverlayVisible(true)
            }
            2 -> {
                try {
                    // Kind 2: the whole capture runs inside one try, so any failure, including the
                    // target cast further down, is logged and leaves
                    // ScreenshotState.screenshotFile null. When there is no current activity, the
                    // click does nothing.
                    val activity = ApplicationManager.currentActivity
                    if (activity != null) {
                        val window = activity.window
                        val root = window.decorView.rootView
                        val insetBottom = Rect()
                        root.getWindowVisibleDisplayFrame(insetBottom)
                        val contentHeight = insetBottom.bottom
                        val availableHeight = root.measuredHeight
                        val statusBar = FontManager.statusBarHeight()
                        // The capture height is the smaller of the visible frame's bottom edge and
                        // the root height minus the status bar. For example, a bottom of 2200 with
                        // a root height of 2400 and an 80 px status bar gives min(2200, 2320) =
                        // 2200.
                        val cropHeight = min(contentHeight, availableHeight - statusBar)
                        val source = ApplicationManager.currentActivity.window.decorView.rootView
                        val screenshot = FileCacheHolder.takeScreenshot(source, cropHeight)
                        ApplicationManager.attachOverlay(ApplicationManager.currentActivity)
                        // attachOverlay has already run whatever the capture result. A missing or
                        // zero-length file only restores overlay visibility and stops, so no
                        // preview window is added.
                        if (screenshot == null || screenshot.length() <= 0L) {
                            ApplicationManager.setOverlayVisible(true)
                            return
                        }
                        // The file is stored in ScreenshotState only once it is known to exist
                        // with a non-zero length.
                        ScreenshotState.screenshotFile = screenshot
                        val activity2 = ApplicationManager.currentActivity
                        val previewRoot = (activity2.getSystemService("layout_inflater") as LayoutInflater)
                        .inflate(2131558760, null as ViewGroup?)
                        val imageView = previewRoot.findViewById<ImageView>(2131363742)!!
                        val closeButton = previewRoot.findViewById<ImageView>(2131363750)!!
                        val textResult = previewRoot.findViewById<TextView>(2131363751)!!
                        val typeface = app.display.FontManager.getTypefaces().regular
                        val span2 = TypefaceSpan(typeface)
                        val hint = textResult.context.getString(2131952631)
                        val spanned = SpannableString(hint)
                        // The span runs from index 0 to the full length of the hint, so the whole
                        // text uses the regular typeface.
                        spanned.setSpan(span2, 0, spanned.length, 33)
                        textResult.text = spanned
                        val currentActivity = target as Activity
                        val themeId = ZohoSalesIQ.getStyleForCurrentThemeMode()
                        // Colors and the share icon are resolved against the target activity
                        // wrapped with the style returned for the current theme mode, not against
                        // the activity's own theme.
                        val themedContext = ThemedContextWrapper(currentActivity,themeId)
                        val frameContainer = previewRoot.findViewById<FrameLayout>(2131363744)!!
                        val actionColor = ColorUtils.getColorFromAttr(2130970390, themedContext)
                        frameContainer.background = ColorUtils.createBackgroundDrawable(actionColor)
                        val shareButton = previewRoot.findViewById<ImageView>(2131363743)!!
                        val shareIcon = ThemeUtil.getTintedDrawable(themedContext, 2131232103, -1)
                        shareButton.setImageDrawable(shareIcon)
                        // createFromPath decodes the saved file on the calling thread; if decoding
                        // fails it returns null, and the image view is left empty.
                        val screenshotFile = Drawable.createFromPath(screenshot.absolutePath)
                        imageView.setImageDrawable(screenshotFile)
                        val overlayGravity = WindowManager.LayoutParams()
                        overlayGravity.height = -1
                        overlayGravity.width = -1
                        overlayGravity.type = 2
                        overlayGravity.flags = 296
                        val windowManager = ApplicationManager.currentActivity.getSystemService("window") as WindowManager
                        // previewRoot becomes a separate window over the activity and stays there
                        // until removed, for example by the close button's kind 1 listener below.
                        windowManager.addView(previewRoot, overlayGravity)
                        // The close button reuses this class with kind 1 and previewRoot as
                        // target, so a close click removes exactly this window.
                        closeButton.setOnClickListener(DispatchingClickListener(previewRoot, 1))
                        frameContainer.setOnClickListener(SwitchingClickListener(previewRoot, 20))
                    }
                } catch (e: Exception) {
                    // The stored file is also cleared here, so ScreenshotState holds no file from
                    // an attempt that threw.
                    Log.e("Mobilisten", e.localizedMessage, e)
                    ScreenshotState.screenshotFile = null
                }
            }
            3 -> {
                // Kind 3 edits selectedOverrides, a map keyed by track group, according to which
                // view was clicked. It then calls widget.a() once, whichever path ran.
                val widget = target as TrackSelectionView
                val selectedOverrides = widget.K
                // The views widget.G and widget.H both clear every override; they differ only in
                // the value written to widget.P.
                if (view === widget.G) {
                    widget.P = true
                    selectedOverrides.clear()
                } else if (view === widget.H) {
                    widget.P = false
                    selectedOverrides.clear()
                } else {
                    // Any other clicked view must carry a TrackInfo tag that names its group and
                    // track index.
                    widget.P = false
                    val tag = view.tag
                    val trackSelection = tag as TrackInfo
                    val trackGroupInfo = trackSelection.groupInfo
                    val trackGroup = trackGroupInfo.trackGroup
                    val trackIndex = trackSelection.trackIndex
                    val currentOverride = selectedOverrides.get(trackGroup) as TrackSelectionOverride?
                    if (currentOverride == null) {
                        if (!widget.M && !selectedOverrides.isEmpty()) {
                            selectedOverrides.clear()
                        }
                        val newOverride = TrackSelectionOverride(trackGroup, Formats.of(trackIndex))
                        selectedOverrides.put(trackGroup, newOverride)
                    } else {
                        val trackIndices = currentOverride.trackIndices
                        val updatedIndices = ArrayList(trackIndices)
                        val isChecked = (view as CheckedTextView).isChecked
                        val isMultiSelectGroup = widget.L && trackGroupInfo.adaptiveSupported
                        // shouldToggle is true for a multi-select group, or when widget.M is set
                        // and widget.J holds more than one entry.
                        val shouldToggle = isMultiSelectGroup || (widget.M && widget.J.size > 1)

                        // For an unchecked view, a multi-select group appends the index, so [0]
                        // plus 2 becomes [0, 2]; any other group is replaced by the index alone. A
                        // checked view without shouldToggle changes nothing.
                        if (!isChecked || !shouldToggle) {
                            if (!isChecked) {
                                if (isMultiSelectGroup) {
                                    updatedIndices.add(trackIndex)
                                    val newOverride = TrackSelectionOverride(trackGroup, updatedIndices)
                                    selectedOverrides.put(trackGroup, newOverride)
                                } else {
                                    val newOverride = TrackSelectionOverride(trackGroup, Formats.of(trackIndex))
                                    selectedOverrides.put(trackGroup, newOverride)
                                }
                            }
                        } else {
                            // For a checked view with shouldToggle, the index is removed, so [0,
                            // 2] minus 2 becomes [0]. Removing the last index deletes the group's
                            // entry instead of storing an empty override.
                            updatedIndices.remove(trackIndex)
                            if (updatedIndices.isEmpty()) {
                                selectedOverrides.remove(trackGroup)
                            } else {
                                val newOverride = TrackSelectionOverride(trackGroup, updatedIndices)
                                selectedOverrides.put(trackGroup, newOverride)
                            }
                        }
                    }
                }
                widget.a()
            }
            4 -> {
                // Kind 4 submits the feedback entered in the controller's dialog.
                val controller = target as FeedbackController
                // When FontManager.isReady() is false, only a toast is shown and no feedback is
                // sent.
                if (!FontManager.isReady()) {
                    val inputView = controller.commentInput
                    val toastText = inputView.context.getString(2131952500)
                    FeedbackController.showToast(inputView.context, toastText)
                    return
                }
                val inputView = controller.commentInput
                LiveChatUtil.hideKeyboard(inputView)
                val commentInput = controller.commentInput
                val rawText = commentInput.text.toString()
                // Every character at or below the space code is trimmed from both ends.
                // Whitespace-only input therefore becomes empty and skips the acknowledgement
                // toast, but the rating is still sent.
                val comment = rawText.trim { it <= ' ' }
                if (comment.length > 0) {
                    val container = controller.feedbackContainer
                    val context = container.context
                    val lanlaNixChat = controller.chat
                    val responseText = LiveChatUtil.getFeedbackResponse(lanlaNixChat, context)
                    FeedbackController.showToast(controller.commentInput.context, responseText)
                }
                val rating = controller.rating
                var ratingLabel = ""
                // Ratings 1, 2 and 3 map to labels; any other rating leaves ratingLabel empty.
                when (rating) {
                    1 -> ratingLabel = "sad"
                    2 -> ratingLabel = "neutral"
                    3 -> ratingLabel = "happy"
                }
                val lanlaNixChat = controller.chat
                val originalTimestamp = lanlaNixChat.chid
                // runBlocking holds the calling thread until MessageFetchCoroutine, given the
                // chat's chid, returns a message or null.
                val originalId = runBlocking(
                    EmptyCoroutineContext,
                    MessageFetchCoroutine(originalTimestamp, null)
                ) as ChatMessage?
                val originalSender = if (originalId != null) originalId.sender else controller.chat.attenderid
                var senderName = if (originalId != null) originalId.senderName else controller.chat.attenderName
                if (senderName == null || senderName.length == 0) {
                    senderName = controller.chat.attenderName
                }
                val chatTitle = LiveChatUtil.unescapeHtml(senderName)
                // The unescaped sender name is formatted, and its string form becomes the text of
                // a Feedback message marked Sent and stamped with the current time.
                val formattedMessage: CharSequence? = MessageFormatter.getInstance().format(chatTitle, null, true)
                val lanlaNixChat3 = controller.chat
                val messageText = formattedMessage.toString()
                val currentTimestamp = TimeUtil.getCurrentTime()
                val messageType = ChatMessage.f_2.Feedback
                val sendStatus = ChatMessage.e_2.Sent
                val newMessage = ChatServiceScope.createMessage(
                    lanlaNixChat3,
                    messageText,
                    currentTimestamp,
                    originalSender,
                    senderName,
                    "",
                    messageType,
                    sendStatus
                )
                // The rating under "rating" and the trimmed comment under "ratingmessage" are
                // handed to ratingObj, which Gson then converts into an Attachment.
                val ratingObj = r_2()
                val ratingValue = controller.rating
                ratingObj.p(ratingValue, "rating")
                ratingObj.t("ratingmessage", comment)
                if (newMessage != null) {
                    val gson = AppConfig.gson
                    val attachmentType = ChatMessage.Attachment::class.java
                    val parsedAttachment = AppUtils.parseJsonElement(gson, ratingObj, attachmentType)
                    val attachment = parsedAttachment as ChatMessage.Attachment
                    val clientTime = newMessage.clientTime
                    // The attachment's feedbackTime is set to the message's clientTime.
                    // SendMessageJob then runs on the UI scope; when createMessage returns null,
                    // nothing is sent.
                    attachment.feedbackTime = clientTime
                    val updatedMessage = ChatMessage.addAttachment(newMessage, attachment)
                    val uiScope = CoroutineScopes.uiScope
                    val sendJob = SendMessageJob(updatedMessage)
                    uiScope.launch { sendJob.run() }
                }
                // The local broadcast "receivelivechat", carrying message "refreshchat" and this
                // chat's chid, goes out whether or not a message was sent, so any receiver
                // registered for that action is told to refresh.
                val dialog = Intent("receivelivechat")
                dialog.putExtra("message", "refreshchat")
                val chid = controller.chat.chid
                dialog.putExtra("chid", chid)
                val appContext = MobilistenInitProvider.application
                val applicationContext = InitHelper.getApplication()
                val localBroadcastManager = BroadcastManager.getInstance(applicationContext)
                localBroadcastManager.sendBroadcast(dialog)
                val rating2 = controller.rating
                // ChatRatingState is started only when controller.feedbackState differs from the
                // current rating; if they are equal, it is skipped.
                if (controller.feedbackState != rating2) {
                    val chid2 = controller.chat.chid
                    val visitorId = controller.chat.visitorid
                    val ratingState = ChatRatingState()
                    ratingState.chatId = chid2
                    ratingState.visitorId = visitorId
                    ratingState.comment = comment
                    ratingState.ratingLabel = ratingLabel
                    ratingState.start()
                }
                // The dialog is dismissed last, after every read of controller state.
                controller.dialog.dismiss()
            }
            5 -> {
                // Kind 5 forwards the click to button.mClickListener, passing the button itself as
                // the view. It does nothing when no listener is set.
                val button = target as com.github.clans.fab.e_2
                val clickListener = button.mClickListener
                if (clickListener != null) {
                    val fabButton = button
                    clickListener.onClick(fabButton)
                }
            }
            6 -> {
                val menu = target as com.github.clans.fab.k_2
                val isAnimated = menu.mIsAnimated
                // Kind 6 toggles the menu, passing along its own mIsAnimated flag.
                menu.toggle(isAnimated)
            }
            7 -> {
                val fragment = target as com.google.android.material.datepicker.k_2
                // Kind 7 swaps between 1 and 2: a c3 of 2 calls L6(1), a c3 of 1 calls L6(2), and
                // any other value does nothing.
                val currentMode = fragment.c3
                when (currentMode) {
                    2 -> fragment.L6(1)
                    1 -> fragment.L6(2)
                    else -> {}
                }
            }
            8 -> {
                val holder = target as InputCardLayoutViewHolder
                val inputView = holder.inputField
                val currentTransform = inputView.transformationMethod
                // Kind 8: a null transformation method means the text shows plainly, so this
                // branch masks it and the else branch removes the masking. Both branches then move
                // the cursor to the end, swap the icon drawable and tint it with the same
                // attribute color.
                if (currentTransform == null) {
                    val passwordTransformer = PasswordTransformationMethod.getInstance()
                    holder.inputField.transformationMethod = passwordTransformer
                    val length = holder.inputField.text.length
                    // The caret is placed after the last character, so a 6-character entry gets
                    // the caret at 6.
                    holder.inputField.setSelection(length)
                    val showIcon = holder.iconView
                    val showDrawable = showIcon.context.resources.getDrawable(2131232106)
                    holder.iconView.setImageDrawable(showDrawable)
                    val colorFilter = ColorUtils.getColorFromAttr(2130970371, holder.iconView.context)
                    holder.iconView.setColorFilter(colorFilter, PorterDuff.Mode.SRC_ATOP)
                } else {
                    holder.inputField.transformationMethod = null
                    val length = holder.inputField.text.length
                    holder.inputField.setSelection(length)
                    val showIcon = holder.iconView
                    val hideDrawable = showIcon.context.resources.getDrawable(2131232107)
                    holder.iconView.setImageDrawable(hideDrawable)
                    val colorFilter = ColorUtils.getColorFromAttr(2130970371, holder.iconView.context)
                    holder.iconView.setColorFilter(colorFilter, PorterDuff.Mode.SRC_ATOP)
                }
            }
            9 -> {
                val context = view.context
                // Kind 9: target must be a String, which is passed with the clicked view's context
                // to LiveChatUtil.handleUri.
                LiveChatUtil.handleUri(context, target as String)
            }
            10 -> {
                // Kind 10 opens a TimeZoneFragment through the fragment's activity; activity!!
                // throws if the fragment has no activity. A ChatActionListener with kind 3 is set
                // as timeZoneStore before the transaction begins.
                val fragment = target as DateTimeInputFragment
                val activity = fragment.activity
                val fragmentManager = activity!!.supportFragmentManager
                val timeZoneFragment = TimeZoneFragment()
                val store = ChatActionListener(fragment, 3)
                timeZoneFragment.timeZoneStore = store
                val transaction = FragmentUtil.beginTransaction(fragmentManager, fragmentManager)
                transaction.g(timeZoneFragment, 2131363422, 1, null as String?)
                transaction.d(null)
                transaction.r(true, true)
            }
            11 -> {
                val fragment = target as LocationPickerFragment
                // Kind 11 picks the camera target in order: selected, then last, then default,
                // then fallbackLatLng. For example, with selected null and last set, the camera
                // moves to last. The early return covers the case where the first three are all
                // null.
                val selectedLatLng = fragment.selectedLatLng
                if (selectedLatLng == null) {
                    val lastLatLng = fragment.lastLatLng
                    if (lastLatLng == null) {
                        val defaultLatLng = fragment.defaultLatLng
                        if (defaultLatLng == null) {
                            fragment.moveCamera(fragment.fallbackLatLng, null)
                            return
                        }
                    }
                }
                val targetLatLng = selectedLatLng ?: fragment.lastLatLng ?: fragment.defaultLatLng ?: fragment.fallbackLatLng
                fragment.moveCamera(targetLatLng, null)
            }
            12 -> {
                // Kind 12 follows the same flow as kind 10, but for an InputCardFragment, with a
                // TimeZoneSelectListener of kind 4 as the store.
                val fragment = target as InputCardFragment
                val activity = fragment.activity
                val fragmentManager = activity!!.supportFragmentManager
                val timeZoneFragment = TimeZoneFragment()
                val store = TimeZoneSelectListener(fragment, 4)
                timeZoneFragment.timeZoneStore = store
                val transaction = FragmentUtil.beginTransaction(fragmentManager, fragmentManager)
                transaction.g(timeZoneFragment, 2131363422, 1, null as String?)
                transaction.d(null)
                transaction.r(true, true)
            }
            13 -> {
                (target as ViewBotCardImageActivity).onBackPressed()
            }
            else -> {
                // The else branch chooses a template by which button was clicked. The primary and
                // secondary buttons count only when their message is set, the tertiary button
                // yields null when its message is absent, and any other view yields null.
                val holder = target as MessageTargetHolder
                val primaryTarget = holder.primaryMessage
                val messageToSend: Message?
                val feedbackController = holder.handler
                val stateToLog = holder.owner

                if (view === holder.primaryButton && primaryTarget != null) {
                    // Message.obtain(template) sends a copy, so the stored template itself is
                    // never sent and remains available to copy on later clicks.
                    messageToSend = Message.obtain(primaryTarget)
                } else {
                    val secondaryTarget = holder.secondaryMessage
                    if (view === holder.secondaryButton && secondaryTarget != null) {
                        messageToSend = Message.obtain(secondaryTarget)
                    } else if (view === holder.tertiaryButton) {
                        val tertiaryTarget = holder.tertiaryMessage
                        messageToSend = if (tertiaryTarget != null) Message.obtain(tertiaryTarget) else null
                    } else {
                        messageToSend = null
                    }
                }

                if (messageToSend != null) {
                    messageToSend.sendToTarget()
                }

                // After the optional send, holder.handler receives a message with what 1 carrying
                // holder.owner, even when no button matched.
                val logMessage = feedbackController.obtainMessage(1, stateToLog)
                logMessage.sendToTarget()
            }
        }
    }
}

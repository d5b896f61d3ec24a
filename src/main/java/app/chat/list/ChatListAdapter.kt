package app.chat.list

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.chat.feedback.PendingTimeoutTimer
import app.chat.jobs.ChatRepository
import app.chat.ui4.ChatViewHolder
import app.chat.view.CallViewHolder
import app.chat2.PreferenceAccessor
import app.torvato.TtlTimers
import app.common.ColorUtils
import app.common.DepartmentRepository
import app.keys.ChatComponentKey
import app.consent.AnonymousNames
import app.databinding.CallItemBinding
import app.fonts.FontManager
import app.image.ImageLoader
import app.init.InitHelper
import app.layout.LayoutInflaterUtil
import app.message.MessageFormatter
import app.conversation.ChatExtrasData
import app.support.ChatActionListener
import app.support.DateFormatter
import app.support.DimenUtil
import app.support.StringUtils
import app.support.applyRippleBackgroundDefaults
import app.text.NameUtil
import app.theme.ThemeUtil
import app.viewbinding.CacheFactory
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import java.text.DecimalFormat

class ChatListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var chats: List<SalesIQChat>? = null
    var actionListener: ChatActionListener? = null
    @JvmField
    var selectedChat: SalesIQChat? = null

    override fun getItemViewType(position: Int): Int {
        // The position must be within the current chats list, and the list must not be null here;
        // the RecyclerView only asks for positions below getItemCount.
        val chat = chats!![position]
        // Only Call chats get the call layout; every other chat type, including null, uses the
        // chat layout.
        return if (SalesIQChat.ChatType.of(chat.type) === SalesIQChat.ChatType.Call) {
            ConversationType.Call.ordinal
        } else {
            ConversationType.Chat.ordinal
        }
    }

    override fun getItemCount(): Int {
        // A null chats list shows as an empty list, with zero rows.
        return if (chats != null) chats!!.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ConversationType.Call.ordinal) {
            val view = LayoutInflaterUtil.inflate(parent, R.layout.item_call, parent, false)
            // Id of the first required child view that could not be found
            var missingId = 2131363478
            // Each lookup sets missingId first, so when a view is missing, the block exits with
            // missingId naming that view. Two views are only checked for presence and are not
            // passed to the binding.
            run {
                if (CacheFactory.findChildViewById(2131363478, view) as ImageView? == null) return@run
                missingId = 2131363485
                val time = CacheFactory.findChildViewById(2131363485, view) as MobilistenTextView? ?: return@run
                missingId = 2131363486
                val department = CacheFactory.findChildViewById(2131363486, view) as MobilistenTextView? ?: return@run
                missingId = 2131363487
                val separator = CacheFactory.findChildViewById(2131363487, view) ?: return@run
                missingId = 2131363488
                val actionsGroup = CacheFactory.findChildViewById(2131363488, view) as Group? ?: return@run
                // The root of item_call is assumed to be a ConstraintLayout; another root type
                // throws ClassCastException here, not the missing-view error.
                val layout = view as ConstraintLayout
                missingId = 2131363490
                val statusIcon = CacheFactory.findChildViewById(2131363490, view) as ImageView? ?: return@run
                missingId = 2131363492
                val lastMessage = CacheFactory.findChildViewById(2131363492, view) as MobilistenTextView? ?: return@run
                missingId = 2131363493
                val name = CacheFactory.findChildViewById(2131363493, view) as MobilistenTextView? ?: return@run
                missingId = 2131363659
                if (CacheFactory.findChildViewById(2131363659, view) as ImageView? == null) return@run
                missingId = 2131363765
                val lastModifiedTime = CacheFactory.findChildViewById(2131363765, view) as MobilistenTextView? ?: return@run
                missingId = 2131363965
                val userDp = CacheFactory.findChildViewById(2131363965, view) as ImageView? ?: return@run
                val binding = CallItemBinding(
                    layout, time, department, separator, actionsGroup,
                    statusIcon, lastMessage, name, lastModifiedTime, userDp
                )
                // Both lambdas read selectedChat and actionListener when they are called, so later
                // changes to either reach existing call holders.
                return CallViewHolder(
                    binding,
                    { call: SalesIQChat -> call == selectedChat },
                    { _: SalesIQChat -> actionListener?.onChatOpen(parent) }
                )
            }
            // This is reached only when a required child view was not found; the message gives the
            // resource name of that view.
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        val view = LayoutInflaterUtil.inflate(parent, R.layout.item_chat, parent, false)
        // Unlike call holders, chat holders keep the listener that was set when they were created.
        // Setting actionListener later does not reach chat holders that already exist.
        val listener = actionListener
        val holder = ChatViewHolder(view)
        holder.actionListener = listener

        // Store references to views in ViewHolder
        holder.constraintLayout = view.findViewById(R.id.siq_conversation_container)
        holder.userImage = view.findViewById(R.id.organizationicon)
        holder.statusIcon = view.findViewById(R.id.statusicon)
        holder.nameText = view.findViewById<TextView>(R.id.siq_text_conversation_title).apply {
            typeface = FontManager.fonts().bold
        }

        holder.statusText = view.findViewById<TextView>(R.id.status).apply {
            minimumHeight = DimenUtil.toPx(20)
        }

        holder.lastModifiedText = view.findViewById<TextView>(R.id.text_timer).apply {
            typeface = FontManager.fonts().regular
        }

        holder.progressBar = view.findViewById<ProgressBar>(R.id.siq_conversation_loading)
        holder.timerIcon = view.findViewById<ImageView>(R.id.siq_conversation_timericon)
        holder.unreadCount = view.findViewById<TextView>(R.id.siq_conversation_unread_count).apply {
            typeface = FontManager.fonts().regular
            background = ColorUtils.ripple(ColorUtils.getColor(R.attr.siq_chatlist_unread_count_bg_color, context))
        }

        holder.statusBadge = view.findViewById<TextView>(R.id.statusBadge).apply {
            typeface = FontManager.fonts().regular
        }

        holder.endIcon = view.findViewById<ImageView>(R.id.endicon)

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ChatViewHolder) {
            val chat = chats!![position]
            val statusBadge = holder.statusBadge
            val containerLayout = holder.constraintLayout
            val unreadTextView = holder.unreadCount
            // Holders are recycled, so the visibility and text resets below must come before any
            // branch. Otherwise a row keeps the spinner, icon or status text left over from an
            // earlier chat.
            holder.chat = chat
            holder.bindUserDp(holder.userImage)
            holder.statusText?.text = null
            holder.statusText?.setTextColor(ThemeUtil.getAttrColor(holder.viewContext, R.attr.siq_timerTextColor))
            holder.progressBar?.visibility = View.GONE
            holder.endIcon?.visibility = View.GONE
            holder.statusIcon?.visibility = View.GONE
            val operatorName = chat.attenderName
            val departmentName = chat.departmentName
            val chatStatus = chat.status
            // Status 3 or 4 rows show no badge, unread count or timer. Their title is the
            // question, prefixed with "#visitid | " when a visit id exists.
            if (chatStatus == 4 || chatStatus == 3) {
                statusBadge.visibility = View.GONE
                val chatMessage = LiveChatUtil.unescapeHtml(chat.question)
                val questionText = MessageFormatter.getInstance().format(chatMessage, null, true)
                val visitorId = chat.visitid
                if (visitorId != null && visitorId.isNotEmpty()) {
                    holder.nameText?.text = "#$visitorId | $questionText"
                } else {
                    holder.nameText?.text = "$questionText"
                }
                if (chat.status == 3) {
                    holder.statusIcon?.visibility = View.VISIBLE
                    // For status 3, the chat counts as missed only when missedTime equals the last
                    // initiation time; any other value shows the declined text and icon.
                    if (chat.missedTime == chat.chatLastInitiatedTime) {
                        holder.statusText?.text = holder.statusText?.context?.getString(R.string.res_0x7f1401fb_chat_status_missed)
                        holder.statusIcon?.setImageResource(R.drawable.livechat_call_missed_ic)
                    } else {
                        holder.statusText?.text = holder.statusText?.context?.getString(R.string.chat_state_5)
                        holder.statusIcon?.setImageResource(R.drawable.livechat_call_declined_ic)
                    }
                    holder.statusText?.setTextColor(
                        ColorUtils.getColor(R.attr.siq_timerTextColor, holder.statusText?.context)
                    )
                } else {
                    if (operatorName == null || operatorName.isEmpty()) {
                        holder.statusIcon?.visibility = View.VISIBLE
                        // When there is no operator name, the statusKey "open", matched without
                        // regard to case, shows declined; any other key shows missed.
                        if ("open".equals(chat.statusKey, ignoreCase = true)) {
                            holder.statusText?.text = holder.statusText?.context?.getString(R.string.chat_state_5)
                            holder.statusIcon?.setImageResource(R.drawable.livechat_call_declined_ic)
                        } else {
                            holder.statusText?.text = holder.statusText?.context?.getString(R.string.res_0x7f1401fb_chat_status_missed)
                            holder.statusIcon?.setImageResource(R.drawable.livechat_call_missed_ic)
                        }
                        holder.statusText?.setTextColor(
                            ColorUtils.getColor(R.attr.siq_timerTextColor, holder.statusText?.context)
                        )
                    } else {
                        holder.statusText?.text = MessageFormatter.getInstance().format(
                            LiveChatUtil.unescapeHtml(operatorName), null, true
                        )
                        holder.statusText?.setTextColor(
                            ColorUtils.getColor(R.attr.siq_timerTextColor, holder.statusText?.context)
                        )
                    }
                }
                unreadTextView.visibility = View.GONE
                holder.timerIcon?.visibility = View.GONE
            } else {
                statusBadge.visibility = View.VISIBLE
                statusBadge.background = ColorUtils.withCornerRadius(
                    ColorUtils.getColor(R.attr.siqColorPrimary, statusBadge.context),
                    FontManager.dpToPx(10f), 0x00000000, 0x00000000
                )
                statusBadge.setText(R.string.livechat_chatbuttons_assign)

                if (chat.status == 2) {
                    holder.nameText?.text = LiveChatUtil.unescapeHtml(operatorName)
                    holder.setStatusText(holder.statusText, chat)
                } else if (chat.status == 1 || chat.status == 5) {
                    holder.setStatusText(holder.nameText, chat)
                    if (chat.visitorid == null) {
                        holder.progressBar?.visibility = View.VISIBLE
                        holder.statusText?.text = holder.statusText?.context?.getString(R.string.res_0x7f1401f5_chat_mobile_connecting)
                    } else {
                        holder.statusText?.text = holder.statusText?.context?.getString(R.string.res_0x7f140285_chat_status_waitingin_q)
                    }
                } else {
                    holder.setStatusText(holder.statusText, chat)
                    if (operatorName != null && operatorName.isNotEmpty()) {
                        holder.nameText?.text = LiveChatUtil.unescapeHtml(operatorName)
                    } else if (departmentName != null && departmentName.isNotEmpty()) {
                        // attLen is always greater than zero here because the branch requires a
                        // non-empty department name.
                        val attLen = departmentName.length
                        val str = SpannableStringBuilder()
                        if (attLen > 0) {
                            str.append(
                                holder.nameText?.context?.getString(R.string.chat_department_prefix_without_name, departmentName)
                            )
                            // The bold span covers the last attLen characters. This assumes the
                            // formatted string ends with the department name; for "Department:
                            // Sales" it covers "Sales".
                            str.setSpan(StyleSpan(Typeface.BOLD), str.length - attLen, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        // This branch is reached only when operatorName is null or empty, so this
                        // append never runs.
                        if (!TextUtils.isEmpty(operatorName)) {
                            str.append(holder.nameText?.context?.getString(R.string.livechat_history_chat_assigned_to, operatorName))

                            str.setSpan(
                                StyleSpan(Typeface.BOLD),
                                str.length - operatorName.length,
                                str.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        holder.nameText?.text = str
                    } else {
                        holder.setStatusText(holder.statusText, chat)
                    }
                }

                // A running timer is shown only for status 2 with remainingTime above zero. It
                // replaces the status text and hides the unread count.
                if (chat.status == 2 && chat.remainingTime > 0) {
                    holder.timerIcon?.visibility = View.VISIBLE
                    holder.timerIcon?.setColorFilter(
                        ColorUtils.getColor(R.attr.siq_light_mode_text_color, holder.timerIcon!!.context)
                    )
                    val remainText = chat.remainingTime.toString() + " " + ColorUtils.timeUnitLabels[12].trim { it <= ' ' }
                    holder.statusText?.text = holder.statusText?.context?.getString(
                        R.string.res_0x7f1401fc_chat_status_timer, remainText.trim { it <= ' ' }
                    )

                    holder.statusText?.setTextColor(
                        ColorUtils.getColor(R.attr.siq_chatlist_chat_status_running_timer_color, holder.statusText?.context)
                    )

                    unreadTextView.visibility = View.GONE

                } else {
                    val lastMessage = chat.lastMessage

                    var messageFrom: String? = null
                    if (lastMessage != null) {
                        messageFrom = lastMessage.sender
                    }

                    // The unread badge is shown only when the last message came from someone other
                    // than the current anonymous visitor ID. A chat with no last message shows no
                    // badge.
                    if (chat.unreadCount > 0 && messageFrom != null && messageFrom != LiveChatUtil.getAnnonID()) {
                        holder.statusText?.setTextColor(
                            ThemeUtil.getAttrColor(holder.viewContext, R.attr.siq_chatlist_assigned_chat_status_text_color)
                        )
                        holder.timerIcon?.visibility = View.GONE
                        unreadTextView.visibility = View.VISIBLE
                        unreadTextView.text = chat.unreadCount.toString()
                    } else {
                        holder.timerIcon?.visibility = View.GONE
                        unreadTextView.visibility = View.GONE
                        holder.statusText?.setTextColor(
                            ColorUtils.getColor(R.attr.siq_timerTextColor, holder.statusText?.context)
                        )
                    }
                }

                if (chat.status == 1 || chat.status == 5 || chat.status == 2) {
                    if (chat.canShowQueue() && chat.queuePosition > 0) {
                        // "00" pads to at least two digits: a queue position of 3 shows as "03",
                        // and 12 stays "12".
                        val decimalFormat = DecimalFormat("00")
                        val isOnHold = chat.status == 5
                        val departments = DepartmentRepository.getDepartments(null, chat.convID, isOnHold)
                        val spannableString = SpannableStringBuilder()
                        // The department name is put in front of the queue text only when more
                        // than one department is returned.
                        if (departments != null && departments.size > 1) {
                            val text = StringBuilder(
                                "${chat.departmentName} | ${if (ChatRepository.isQueueOrderEnabled()) 
                                    holder.statusText?.context!!.resources.getString(
                                        R.string.res_0x7f1401f9_chat_mobile_queueposition, 
                                        decimalFormat.format(chat.queuePosition)
                                    )
                                else 
                                    holder.statusText?.context!!.getString(R.string.res_0x7f140286_chat_status_waiting_queue)}"
                            )
                            spannableString.append(text)

                            spannableString.setSpan(
                                ForegroundColorSpan(
                                    ThemeUtil.getAttrColor(holder.statusText?.context, R.attr.siq_chatlist_pending_text_color)
                                ),
                                chat.departmentName.length + 3,
                                text.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            holder.statusText?.setTextColor(
                                ThemeUtil.getAttrColor(holder.statusText?.context, R.attr.siq_timerTextColor)
                            )
                        } else {
                            spannableString.append(
                                if (ChatRepository.isQueueOrderEnabled())
                                    holder.statusText?.context!!.resources.getString(
                                        R.string.res_0x7f1401f9_chat_mobile_queueposition, 
                                        decimalFormat.format(chat.queuePosition)
                                    )
                                else 
                                    holder.statusText?.context!!.getString(R.string.res_0x7f140286_chat_status_waiting_queue)
                            )

                            holder.statusText?.setTextColor(
                                ColorUtils.getColor(R.attr.siq_chatlist_pending_text_color, holder.statusText?.context)
                            )
                        }
                        holder.statusText?.setText(spannableString)
                    } else if ((LiveChatUtil.getChatWaitingTime() > 0) && chat.status == 1 || chat.status == 5) {
                        val waitingTimerStartTime = chat.waitingTimerStartTime
                        val chatWaitingTime = LiveChatUtil.getChatWaitingTime()
                        val remainingTime = LiveChatUtil.getTimeRemaining(
                            waitingTimerStartTime,
                            LiveChatUtil.getInteger(chatWaitingTime)
                        )

                        // The previous timer is cancelled first, so a recycled holder never runs
                        // two countdowns. The new timer takes milliseconds, so 30 seconds left
                        // becomes 30000.
                        holder.countDownTimer?.cancel()

                        // No new timer is started when the time left is zero or less. The old one
                        // stays cancelled.
                        if (remainingTime > 0) {
                            holder.countDownTimer = PendingTimeoutTimer(chat.chid, remainingTime * 1000).also {
                                it.listeners.add(holder)
                            }
                            holder.countDownTimer!!.start()

                            TtlTimers.expireLater(chat)
                        }
                    }

                    // Assigned chats, status 2, never keep a pending countdown from an earlier
                    // bind.
                    if (chat.status == 2) {
                        holder.countDownTimer?.cancel()
                    }
                }
            }

            holder.bindTime(holder.lastModifiedText)
            holder.container.setOnClickListener {
                holder.actionListener?.onChatOpen(it)
            }

            // layout changes
            val constraintSet = ConstraintSet()
            constraintSet.clone(containerLayout)
            // The status text lines up with the title when neither the spinner nor the timer icon
            // is visible. Otherwise it starts after the spinner.
            if (holder.progressBar?.visibility != View.VISIBLE && holder.timerIcon?.visibility != View.VISIBLE) {
                constraintSet.connect(R.id.status, ConstraintSet.START, R.id.siq_text_conversation_title, ConstraintSet.START)
            } else {
                constraintSet.connect(R.id.status, ConstraintSet.START, R.id.siq_conversation_loading, ConstraintSet.END)
            }
            // The constraints are cloned and applied again on every bind, because the spinner and
            // timer visibility change from row to row.
            constraintSet.applyTo(containerLayout)
            return
        }
        if (holder is CallViewHolder) {
            val call = chats!![position]
            val container = holder.binding
            holder.chat = call
            // If applying the ripple background fails, the failure is logged and the row is still
            // bound.
            runCatching {
                applyRippleBackgroundDefaults(
                    container.root,
                    ThemeUtil.getAttributeColor(holder.viewContext, 2130970399, ThemeUtil.getThemeFloat(holder.viewContext, R.attr.ch_chatTextMessageBGAlpha, -1f)),
                    null, null, 0, 22
                )
            }.onFailure(LiveChatUtil::log)

            val status = call.media?.status
            // Calls that are not cancelled show the avatar, with the placeholder padding and
            // background cleared. Cancelled calls show a padded document icon on a tinted
            // background.
            if (status != SalesIQChat.Media.Status.CANCELLED) {
                container.siqUserDp.apply {
                    holder.bindUserDp(this)
                    setBackgroundColor(0)
                    setPadding(0, 0, 0, 0)
                }
            } else {
                container.siqUserDp.apply {
                    DimenUtil.toPx(10).let {
                        setPadding(it, it, it, it)
                    }
                    background = ThemeUtil.getDrawableWithAlpha(
                        holder.viewContext,
                        R.drawable.siq_image_background,
                        ThemeUtil.getThemeFloat(holder.viewContext, R.attr.ch_imageBackgroundAlpha, -1f)
                    )
                    ImageLoader.loadWithGlide(this, R.drawable.ic_livechat_upload_document, null, false, true)
                }
            }

            // Names from the chat's extras are only looked up when name anonymity is off
            val anonymityEnabled = InitHelper.getApplication()?.resources
                ?.getBoolean(R.bool.chat_name_anonymity_always_enabled) ?: true
            var visitorName: String? = if (!anonymityEnabled) {
                // Names are tried in order: the attributes name, then the call name, then a
                // non-empty cached extras name.
                call.extras?.attributes?.name?.let { NameUtil.decodeData(it) }
                    ?: call.extras?.call?.name?.let { NameUtil.decodeData(it) }
                    ?: (ChatRepository.getCache().store.value as ChatExtrasData?)?.name?.takeIf { it.isNotEmpty() }
            } else {
                null
            }

            // For any status other than 1, 2 or 4, the default anonymous name always replaces the
            // visitor name.
            if (call.status != 1 && call.status != 2 && call.status != 4) {
                visitorName = AnonymousNames.getDefaultName()
            } else if (visitorName == null) {
                // The operator name is used only if the visibility preference is on, which it is
                // by default, and the display name is not empty. Otherwise the default anonymous
                // name is used.
                visitorName = call.attenderName
                    ?.let { StringUtils.getDisplayName(it) }
                    ?.takeIf { PreferenceAccessor.readBooleanOrDefault(ChatComponentKey.CallsOperatorNameVisibility, true) }
                    ?.takeIf { it.isNotEmpty() }
                    ?: AnonymousNames.getDefaultName()
            }

            container.name.text = MessageFormatter.getInstance().formatDisplayName(
                Message.Spec(visitorName, true)
            )

            container.lastMessage.text = call.getLastMessageContentForCall(holder.viewContext)
            holder.bindTime(container.siqLastModifiedTime)
            val callStatus = holder.chat?.status
            // Calls with a status other than 3 or 4 show the queued icon only when the queue can
            // be shown and the position is above zero. Status 3 calls that were not cancelled show
            // declined. Other calls go by media status; an unknown media status gives no icon.
            val drawableRes: Int? = if (callStatus != 4 && callStatus != 3) {
                if (holder.chat?.canShowQueue() == true) {
                    if (StringUtils.valueOrZero(holder.chat?.queuePosition) > 0) {
                        R.drawable.ic_zc_calls_queued
                    } else R.drawable.ic_zc_calls_assigned
                } else R.drawable.ic_zc_calls_assigned
            } else if (holder.chat?.status == 3 &&
                holder.chat?.media?.status != SalesIQChat.Media.Status.CANCELLED
            ) {
                R.drawable.livechat_call_declined_ic
            } else {
                when (holder.chat?.media?.status) {
                    SalesIQChat.Media.Status.ANSWERED -> R.drawable.ic_zc_calls_answered
                    SalesIQChat.Media.Status.CANCELLED,
                    SalesIQChat.Media.Status.MISSED -> R.drawable.livechat_call_declined_ic
                    else -> null
                }
            }
            // A null drawableRes clears the icon, so a recycled row keeps no stale icon.
            container.statusIcon.setImageDrawable(
                drawableRes?.let { holder.viewContext.resources.getDrawable(it, holder.viewContext.theme) }
            )
            container.department.text = holder.chat?.departmentName
            container.time.text = holder.chat?.chatLastInitiatedTime?.let {
                // Two patterns are passed, one for 24-hour time and one for 12-hour time.
                DateFormatter.formatDate(it, "dd/MM/yyyy, HH:mm", "dd/MM/yyyy, hh:mm aa")
            }

            // This runs on every bind so that recycled rows do not keep an expanded or collapsed
            // state from another call.
            if (holder.canExpand(call)) {
                holder.showActions()
            } else {
                holder.hideActions()
            }
        }
    }
}

/*
 * Turns each event from the chat view model into calls on the ChatFragment it wraps: input text
 * and hints, dialogs, waiting timers, resends, reopens and error handling. It keeps no state of
 * its own. Branches read and write the fragment's chat, reopenedMessage and isEditMode, and the
 * pending attachmentPicker, cameraPicker and filePicker data, clearing each pending slot as they
 * consume it. Some branches chain through the view model. A 6077 error calls syncBrandStatus with
 * the tag reopen, which is the tag the BrandStatusSynced branch acts on. A reopen passes the
 * source ADD_MESSAGE_COMPLETE, which is the source the ChatSourceEvent, ChatErrorEvent and
 * ChatOpeningEvent branches match on.
 */
package app.chat.ui

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatErrorEvent
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatOpeningEvent
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatSourceEvent
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.utils.LiveChatUtil
import app.chat.messages2.AddMessageComplete
import app.chat.messages2.BrandStatusSynced
import app.chat.messages2.ChatUiEvent
import app.chat.messages2.DismissEvent
import app.chat.messages2.MailTranscriptResult
import app.chat.messages2.MessageUpdateEvent
import app.chat.messages2.MultipleChatRestricted
import app.chat.messages2.NoOpEvent
import app.chat.messages2.DorveNoFormQuestionComplete
import app.chat.messages2.ResetEvent
import app.chat.messages2.RetrySendingFileSizeLimitExceeded
import app.chat.components.ChatComponentKey
import app.chat.sync.ConversationSyncer as ChatSyncer
import time.TimeUtil
import app.chat.utils.DepartmentRepository
import app.util.ToastHelper
import app.common.BooleanUtils
import errors.ChatErrorCode
import app.chat.repository.MainRepositoryChat
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Holds only the fragment; collectUiEvents creates a fresh instance for each collection.
 */
class ChatUiEventCollector(
    private val chatFragment: ChatFragment
) : FlowCollector<ChatUiEvent> {

    /**
     * Only the first matching branch of the subject-less when runs, and event types not listed are
     * ignored. Some branches launch coroutines on the fragment's lifecycleScope and return before
     * those finish.
     */
    override suspend fun emit(value: ChatUiEvent) {
        val event = value

        when {
            event is MailTranscriptResult -> {
                val error = event.error
                if (!event.isSuccess && error != null) {
                    val errorCode = error.code
                    // Only a failed result whose error code equals INVALID_CONVERSATION_ID reaches
                    // handleChatError, with the chat's chid as the second argument. Any other
                    // failure, or one without an error or code, is dropped.
                    if (errorCode != null && errorCode == ChatErrorCode.INVALID_CONVERSATION_ID.code) {
                        chatFragment.handleChatError(errorCode, chatFragment.chat?.chid)
                    }
                }
            }
            event is DorveNoFormQuestionComplete -> {
                // On success the form question is sent, with a null chat counting as not
                // triggered, and the chat's draft is put back into the input. A failure is only
                // logged.
                if (event.isSuccess) {
                    chatFragment.sendFormQuestion(chatFragment.chat?.isTriggeredChat ?: false)
                    chatFragment.setTextAndSelect(
                        chatFragment.chatViewHolder.msgEditText,
                        chatFragment.chat?.draft
                    )
                } else {
                    LiveChatUtil.log("Form message sending failed")
                }
            }
            event is ResetEvent -> {
                // Looks up the chat by conversation id first, then by chid. With no chid, the key
                // is trigger_temp_chid while a form is active and temp_chid otherwise.
                var chat: SalesIQChat? = LiveChatUtil.getChatFromConvID(chatFragment.conversationId)
                if (chat == null) {
                    chat = LiveChatUtil.getChat(
                        if (chatFragment.chid != null) chatFragment.chid else if (chatFragment.isFormActive) "trigger_temp_chid" else "temp_chid"
                    )
                }
                // Assigned even when null, so a failed lookup clears the fragment's chat and the
                // rest of this branch does nothing.
                chatFragment.chat = chat
                if (chat != null) {
                    val departmentEntity = DepartmentRepository.getDepartment(chat.deptid)
                    // A chat with status 7 gets the consent dialog instead of a send.
                    if (chatFragment.chat?.status == 7) {
                        chatFragment.showConsentDialog(
                            chatFragment.chat,
                            LiveChatUtil.getChatConsentConfig()
                        )
                    } else {
                        // The waiting timer replaces the send only when the department is known
                        // and offline and the waiting time is positive. An unknown department
                        // gives null, which fails the == false test and goes on to send.
                        if (departmentEntity?.isOnline == false && LiveChatUtil.getChatWaitingTime() > 0L) {
                            chatFragment.lifecycleScope.launch {
                                chatFragment.showWaitingTimer()
                            }
                        } else {
                            val chid = chatFragment.chat?.chid
                            // An existing chat whose id differs from its conversation id is handled separately
                            if (chid != null
                                && !chid.equals("temp_chid", ignoreCase = true)
                                && chatFragment.chat?.isTriggeredChat == false
                                && chatFragment.chat?.chid != chatFragment.chat?.convID
                            ) {
                                ChatFragment.scheduleProactiveQuestion(chatFragment.chat)
                                return
                            }
                            // Sends the question fetched synchronously for the chat's chid, with
                            // false as the third argument.
                            chatFragment.sendMessageWithConsent(
                                chatFragment.chat,
                                chatFragment.getChatViewModel()
                                    .getQuestionBlocking(chatFragment.chat!!.chid), false
                            )
                        }
                    }
                }
            }
            // This branch and the next refresh views from the fragment's current state; nothing
            // from either event is read.
            event is DismissEvent -> {
                chatFragment.updateOfflineMessageView()
            }
            event is NoOpEvent -> {
                chatFragment.updateChatInput()
            }
            event is RetrySendingFileSizeLimitExceeded -> {
                // A false exceeded flag leaves the retry without any dialog.
                if (event.exceeded) {
                    chatFragment.showFileSizeDialog(false, null)
                }
            }
            event is MessageUpdateEvent -> {
                // The attach button below is refreshed for every MessageUpdateEvent, even when the
                // message or its meta is null and nothing else runs.
                val message = event.message
                val meta = message?.meta
                if (meta != null) {
                    // A pending action, compared case-insensitively, saves the draft before
                    // clearing the input so the typed text is kept, then swaps the hint.
                    if ("pending".equals(
                            meta.action,
                            ignoreCase = true
                        )
                    ) {
                        chatFragment.saveDraft()
                        chatFragment.chatViewHolder.msgEditText.setText("")
                        chatFragment.chatViewHolder.msgEditText.setHint(2131952489)
                    } else if (meta.inputCard?.type != null) {
                        val isForm = chatFragment.lastMessage?.meta?.isFormMessage == true
                        if (!isForm) {
                            chatFragment.saveDraft()
                        }
                        if (chatFragment.chat?.draft.isNullOrEmpty()) {
                            // While loadJob is active, isKeyboardVisible is true only for the
                            // duration of this setText and false afterwards, so anything reacting
                            // to the text change during the call sees it set. Keep these three
                            // calls in this order.
                            if (chatFragment.loadJob?.isActive == true) {
                                chatFragment.isKeyboardVisible = true
                                chatFragment.chatViewHolder.msgEditText.setText("")
                                chatFragment.isKeyboardVisible = false
                            } else {
                                chatFragment.chatViewHolder.msgEditText.setText("")
                            }
                        }
                        if (!isForm) {
                            chatFragment.chatViewHolder.msgEditText.setHint(2131952491)
                        }
                    }
                }
                chatFragment.updateAttachButton()
            }
            event is MultipleChatRestricted -> {
                // All five conditions must hold to show the reopen group: the reopen component
                // value (null counts as false), chat enabled, reopen enabled, the event not
                // restricted, and edit mode. If any one fails, the group is hidden.
                if (BooleanUtils.orFalse(ChatComponentKey.ChatComponentReopenChat.getValue() as Boolean?) &&
                    LiveChatUtil.isChatEnabled() &&
                    LiveChatUtil.isReopenEnabled() && !event.isRestricted && chatFragment.isEditMode
                ) {
                    chatFragment.chatViewHolder.group.visibility = View.VISIBLE
                    chatFragment.updateReopenLayout()
                    chatFragment.chatViewHolder.reopenButton.setOnClickListener(ChatClickListener(1, chatFragment))
                } else {
                    chatFragment.chatViewHolder.group.visibility = View.GONE
                }
            }
            event is AddMessageComplete -> {
                val message: Message? = event.message
                // Dispatches on the event tag; unknown tags are ignored, and message may be null.
                when {
                    event.tag == "reopen" -> {
                        // Edit mode is turned on even when there is no reopenedMessage to send.
                        chatFragment.isEditMode = true
                        val reopenedMessage = chatFragment.reopenedMessage
                        if (null != reopenedMessage) {
                            // The input is cleared before reopenConversation, which is given the
                            // source ADD_MESSAGE_COMPLETE.
                            chatFragment.setTextAndSelect(
                                chatFragment.chatViewHolder.msgEditText,
                                ""
                            )
                            chatFragment.getChatViewModel().reopenConversation(
                                reopenedMessage.content,
                                chatFragment.chat?.visitorid,
                                reopenedMessage.id,
                                chatFragment.chat?.chid,
                                ChatViewModel.ChatEventSource.ADD_MESSAGE_COMPLETE
                            )
                        }
                    }
                    event.tag == "trigger_reply_message" -> {
                        // Sends the event's own message, which may be null, through the consent
                        // path.
                        chatFragment.sendMessageWithConsent(
                            chatFragment.chat,
                            message,
                            false
                        )
                    }
                    event.tag == "new_chat_start" -> {
                        val attachmentPickerData: PendingNewChatStartData? =
                            chatFragment.attachmentPicker
                        // The pending slot is emptied before use, so a repeated new_chat_start
                        // with no new data does nothing.
                        if (attachmentPickerData != null) {
                            chatFragment.attachmentPicker = null
                            val tempChat = attachmentPickerData.lanlaNixChat
                            // The !! requires a list back. Only the first department is used, and
                            // an empty list leaves deptid and departmentName null.
                            val departments = DepartmentRepository.getDepartments(
                                null,
                                tempChat.convID,
                                false
                            )!!
                            val department = departments.firstOrNull()
                            tempChat.deptid = department?.id
                            tempChat.departmentName = department?.name

                            // A missing convID falls back to the fragment's conversationId, which
                            // is used only for the attender name check.
                            val convId = tempChat.convID ?: chatFragment.conversationId
                            if (MainRepositoryChat.shouldShowAttenderName(convId, tempChat.deptid, tempChat.isTriggeredChat)) {
                                tempChat.attenderName = attachmentPickerData.displayName
                            }
                            tempChat.lastmsgtime = TimeUtil.getCurrentTime()
                            // The temporary chat is synced before the fragment reloads its chat by
                            // chatId. The send then uses tempChat and the question for its chid.
                            ChatSyncer.syncConversation(tempChat)
                            chatFragment.chat = LiveChatUtil.getChat(attachmentPickerData.chatId)
                            chatFragment.sendMessageWithConsent(
                                tempChat,
                                chatFragment.getChatViewModel().getQuestionBlocking(tempChat.chid),
                                false
                            )
                        }
                    }
                    event.tag == "send_message" -> {
                        val cameraPicker: PendingSendMessageData? = chatFragment.cameraPicker
                        // Consumes the pending camera data once. lastmsgtime is copied only when
                        // its chat is non-null, but the send runs regardless.
                        if (cameraPicker != null) {
                            val chat = cameraPicker.lanlaNixChat
                            chatFragment.cameraPicker = null
                            chat?.lastmsgtime = cameraPicker.messageTime
                            chatFragment.sendChatMessage(chat, cameraPicker.messageObject)
                        }
                    }
                    event.tag == "consent_start_chat" -> {
                        val pickerData: PendingConsentStartChatData? = chatFragment.filePicker
                        // Consumes the file picker slot, then syncs the fragment's current chat,
                        // which can differ from the pickerData.chat used afterwards.
                        if (pickerData != null) {
                            chatFragment.filePicker = null
                            ChatSyncer.syncConversation(chatFragment.chat)
                            val chat = pickerData.chat
                            if (chat != null) {
                                // Sends now if the chat is available or the waiting time is zero
                                // or less; otherwise starts the timer for that chat. Example:
                                // unavailable with a waiting time of 30 gives the timer, and with
                                // 0 gives the send.
                                if (pickerData.isAvailable || LiveChatUtil.getChatWaitingTime() <= 0L) {
                                    chatFragment.sendMessageWithConsent(chat, message, false)
                                } else {
                                    chatFragment.lifecycleScope.launch {
                                        chatFragment.showWaitingTimer(chat)
                                    }
                                }
                            }
                            // Runs whenever pending data existed, even when its chat is null.
                            chatFragment.updateQueueLayout()
                        }
                    }
                }
            }
            event is BrandStatusSynced -> {
                when {
                    // Only the reopen tag is handled; it retries reopenedMessage, which may be
                    // null, with the fallback department.
                    event.tag == "reopen" -> {
                        chatFragment.retryWithFallbackDepartment(chatFragment.reopenedMessage)
                    }
                }
            }
            event is ChatSourceEvent -> {
                when (event.source) {
                    // A reopen outcome clears reopenedMessage, restores full alpha on the overlay
                    // and input, and re-enables the input.
                    ChatViewModel.ChatEventSource.ADD_MESSAGE_COMPLETE -> {
                        chatFragment.reopenedMessage = null
                        chatFragment.chatViewHolder.overlayLayout.alpha = 1f
                        chatFragment.chatViewHolder.msgEditText.alpha = 1f
                        chatFragment.chatViewHolder.msgEditText.isEnabled = true
                    }
                    ChatViewModel.ChatEventSource.SEND_MESSAGE -> {
                        chatFragment.chatViewHolder.msgEditText.setText("")
                    }
                    else -> {}
                }
                // Runs for every source. launch does not wait, so deleteMessage below can run
                // before the reload finishes.
                chatFragment.lifecycleScope.launch {
                    chatFragment.loadLatestMessages()
                }
                // Feedback messages are deleted only when both the chat and its chid exist.
                if (chatFragment.chat != null && chatFragment.chat!!.chid != null) {
                    chatFragment.getChatViewModel().deleteMessage(
                        chatFragment.chat!!.chid,
                        Message.MessageType.Feedback
                    )
                }
            }
            event is ChatErrorEvent -> {
                val errorMessage = event.errorMessage
                val errorCode = event.errorCode
                val chid = event.chid
                when (event.source) {
                    ChatViewModel.ChatEventSource.ADD_MESSAGE_COMPLETE -> {
                        // handleStartChatError is launched independently of the code check below,
                        // so with a convID both it and handleChatError can run for one event.
                        if (chatFragment.chat?.convID != null) {
                            chatFragment.lifecycleScope.launch {
                                chatFragment.handleStartChatError(errorCode, chid)
                            }
                        }
                        // Error 6077 shows a toast and calls syncBrandStatus with the tag reopen
                        // instead of handleChatError. The SEND_MESSAGE branch does the same with a
                        // different string.
                        if (errorCode == 6077) {
                            ToastHelper.show(
                                Toast.LENGTH_SHORT,
                                chatFragment.getString(2131953301)
                            )
                            chatFragment.getChatViewModel()
                                .syncBrandStatus("reopen")
                        } else {
                            chatFragment.handleChatError(
                                errorCode,
                                errorMessage
                            )
                        }
                    }
                    ChatViewModel.ChatEventSource.SEND_MESSAGE -> {
                        if (errorCode == 6077) {
                            ToastHelper.show(
                                Toast.LENGTH_SHORT,
                                chatFragment.getString(2131953302)
                            )
                            chatFragment.getChatViewModel()
                                .syncBrandStatus("reopen")
                        } else {
                            chatFragment.handleChatError(
                                errorCode,
                                errorMessage
                            )
                        }
                    }
                    ChatViewModel.ChatEventSource.REOPEN_CLICK -> {
                        // Reopen clicks always go to handleChatError, whatever the code.
                        chatFragment.handleChatError(errorCode, errorMessage)
                    }
                    else -> {}
                }
            }
            event is ChatOpeningEvent -> {
                when (event.source) {
                    ChatViewModel.ChatEventSource.ADD_MESSAGE_COMPLETE -> {
                        // The in-progress flag is cleared before the callback is invoked.
                        chatFragment.getChatViewModel().setChatOpeningApiInProgress(false)
                        // Prefers the chat's convID, then the reopened message's
                        // acknowledgementKey, and falls back to an empty string.
                        val conversationId = when {
                            chatFragment.chat?.convID != null -> chatFragment.chat!!.convID
                            chatFragment.reopenedMessage?.acknowledgementKey != null -> chatFragment.reopenedMessage!!.acknowledgementKey
                            else -> ""
                        }
                        chatFragment.getChatViewModel().invokeStartChatCallbackAsync(conversationId)
                    }
                    ChatViewModel.ChatEventSource.SEND_MESSAGE -> {
                        // Only re-enables the input and resets the button state. No callback runs
                        // for sends, and other sources are ignored.
                        chatFragment.chatViewHolder.msgEditText.isEnabled = true
                        chatFragment.updateButtonState(false)
                    }
                    else -> {}
                }
            }
        }
    }
}

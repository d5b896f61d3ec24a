/*
 * Decides whether a chat may start and reports the outcome through a ChatResultCallback. invoke
 * checks its conditions in a fixed order (activity, form error and availability, existing chat,
 * open chats, bot, form fetch), stops at the first failure, then hands off to startChatFlow.
 * startChatFlow may rewrite the chat's department, starts the conversation, and then picks a final
 * state from the active and open chats, the request type and the bot. Error states go through
 * emitState on the main thread; success calls onResult on the current dispatcher.
 */
package app.chat.jobs

import android.app.Activity
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.local.entities.Bot
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.android.tracking.UTSUtil
import app.chat.ChatFormRepository
import app.chat.callback.ChatResultCallback
import app.chat.state.ChatError
import app.chat.state.ChatResult
import app.common.DepartmentRepository
import app.conversation.ConversationType
import app.conversation.config.ChatBuilder
import app.conversation.config.ConversationInfo
import app.department.DepartmentMode
import app.di.ServiceLocator
import app.notify.DepartmentItem
import app.support.isNotNullOrEmpty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatStartCoroutine(
    private val activity: Activity?,
    private val isNewChatRequest: Boolean,
    private val chatId: String?,
    private val botActionId: String?,
    private val shouldTrackInteraction: Boolean,
    private val channelId: String?,
    private val callback: ChatResultCallback?,
) {

    // Hands the state over to the callback on the main thread.
    private suspend fun emitState(state: ChatError) {
        withContext(Dispatchers.Main) {
            deliverChatState(callback, state)
        }
    }

    suspend operator fun invoke() {

        if (activity == null) {
            emitState(ChatError.ActivityUnavailable)
            return
        }

        // A repository form error wins; only when it is null are the enabled and offline checks
        // tried. An empty or null department list counts as all offline, because none() on an
        // empty list is true.
        val formError = ChatFormRepository.getFormError() ?: when {
            LiveChatUtil.isChatEnabled().not() -> ChatError.ChatDisabled
            // With offline chats off, the chat is refused only while every department is offline.
            LiveChatUtil.enableChatInOfflineMode().not() && DepartmentRepository.getDepartments(null, null, false).orEmpty().none { it.isOnline != false } -> ChatError.OfflineChatUnavailable
            else -> null
        }

        if (formError != null) {
            emitState(formError)
            return
        }

        // A chat already stored under this id ends the request with ChatInProgress before any bot
        // or form work.
        val existingChat = withContext(Dispatchers.IO) {
            ChatManager.getChatById(chatId)
        }

        if (existingChat != null) {
            emitState(ChatError.ChatInProgress)
            return
        }

        // Only a new request with no chatId is blocked by open chats here; requests naming a chat
        // skip this check.
        if (isNewChatRequest && chatId.isNullOrEmpty()) {
            val openChatIds = LiveChatUtil.getAllOpenChatIds()
            if (openChatIds.isNotEmpty()) {
                emitState(ChatError.OpenChatsExist)
                return
            }
        }

        val isMultipleChatDisabled = LiveChatUtil.isMultipleChatsDisabled()

        // With a bot action id the bot is looked up under custom_actions for that id; otherwise
        // the widget_interaction bot is looked up with no id.
        val botResult = when {
            botActionId.isNotNullOrEmpty() -> UTSUtil.getBot("custom_actions", botActionId)
            else -> UTSUtil.getBot("widget_interaction", null)
        }

        // A missing bot stops the request only when tracking is on and the caller asked to track;
        // otherwise startChatFlow continues with a null bot.
        if (UTSUtil.isTrackingEnabled() && botResult == null && shouldTrackInteraction) {
            emitState(ChatError.BotUnavailable)
            return
        }

        val contextType = ChatFormRepository.getFormType(chatId, channelId, isNewChatRequest)

        // The form is fetched only when none is held for this context type, the type is not
        // enabled, and the channel is absent or lacks the Conversation form type. The first
        // argument is true while the form context has not started. Success continues into the same
        // startChatFlow call as below; failure ends with StartFailed.
        if (ServiceLocator.getForm(contextType) == null && ServiceLocator.isEnabled(contextType).not() && ServiceLocator.getChannel()?.formType != Form.Type.Conversation) {
            val result = ChatManager.formUseCase.execute(LiveChatUtil.isFormContextStarted().not(), null, contextType)
            if (result.isSuccess) {
                startChatFlow(chatId, channelId, botResult, isNewChatRequest, shouldTrackInteraction, isMultipleChatDisabled, callback)
            } else {
                result.error as SalesIQResult.Error
                emitState(ChatError.StartFailed)
            }
            return
        }

        startChatFlow(chatId, channelId, botResult, isNewChatRequest, shouldTrackInteraction, isMultipleChatDisabled, callback)
    }

    /**
     * Runs after all of invoke's checks pass. The order matters: the department update must
     * precede startConversation, and the early outcome from the start result must precede the
     * open-chat check.
     */
    private suspend fun startChatFlow(chatId: String?, channelId: String?, bot: Bot?, isNewChatRequest: Boolean, shouldTrackInteraction: Boolean, isMultipleChatDisabled: Boolean, callback: ChatResultCallback?) {

        // When both ids are given, the chat's departments are replaced by one CHAT-mode entry for
        // channelId, starting from the stored builder or a fresh one if the chat is unknown; the
        // !! relies on this check.
        if (chatId.isNotNullOrEmpty() && channelId.isNotNullOrEmpty()) {
            val currentChat = ChatManager.getChat(chatId!!)

            val builder = when (currentChat) {
                null -> ChatBuilder()
                else -> ChatManager.getBuilder(currentChat).toBuilder()
            }

            val departments = listOf(DepartmentItem(channelId, null, DepartmentMode.CHAT))
            builder.departments = departments
            ChatManager.update(chatId, ConversationInfo(builder.info, builder.details, builder.meta, departments, builder.extras), ConversationType.Chat)
        }

        // The bot flag is true only when a bot was found and this is a new request.
        val startResult = ChatFormRepository.startConversation(ConversationType.Chat, chatId, (bot != null && isNewChatRequest), null)

        // Without tracking, a successful start whose second value is true settles the outcome
        // here; a failed start gives a null pair and falls through.
        if (!shouldTrackInteraction) {
            val pair = startResult.getOrNull()
            if (pair != null && pair.second) {
                val conversations = withContext(Dispatchers.IO) {
                    ChatManager.getActiveConversations()
                }

                // With multiple chats disabled, any active conversation gives ActiveChatExists.
                // Otherwise, or with multiple chats allowed, ContinueFormChat needs a
                // Conversation-form channel and a started form context, and with multiple chats
                // allowed it also needs an active conversation; every other case gives
                // StartNewChat.
                if (isMultipleChatDisabled) {
                    if (conversations.isNotEmpty()) {
                        emitState(ChatError.ActiveChatExists)
                    } else if (ServiceLocator.getChannel()?.formType == Form.Type.Conversation && LiveChatUtil.isFormContextStarted()) {
                        emitState(ChatError.ContinueFormChat)
                    } else {
                        emitState(ChatError.StartNewChat)
                    }
                } else {
                    if (conversations.isNotEmpty() && LiveChatUtil.isFormContextStarted() && ServiceLocator.getChannel()?.formType == Form.Type.Conversation) {
                        emitState(ChatError.ContinueFormChat)
                    } else {
                        emitState(ChatError.StartNewChat)
                    }
                }
                return
            }
        }

        // Either id list being non-empty blocks the start.
        if (isMultipleChatDisabled || shouldTrackInteraction) {
            val openChatIds = withContext(Dispatchers.IO) {
                ChatManager.getOpenChatIds()
            }

            val allOpenChatIds = withContext(Dispatchers.IO) {
                ChatManager.getAllOpenChatIds()
            }

            if (openChatIds.isNotEmpty() || allOpenChatIds.isNotEmpty()) {
                emitState(ChatError.ActiveChatExists)
                return
            }
        }

        // An existing chat that is not tracked succeeds at once, whatever the bot state.
        if (!isNewChatRequest && !shouldTrackInteraction) {
            callback?.onResult(ChatResult(true))
            return
        }

        // Launch directly when a bot is available or tracking is off.
        if (bot != null || !UTSUtil.isTrackingEnabled()) {
            callback?.onResult(ChatResult(true))
            return
        }

        // Reached only when tracking is on, no bot was found, and the request is new or tracked.
        emitState(ChatError.BotUnavailable)
    }

}

/*
 * Submits a form that turns a chat into an audio conversation and reports the outcome to
 * collectors of a shared flow of DorveNoUiEvent values. runDorveNoSubmit checks the department,
 * resolves the visitor name, saves the message and creates the conversation. It then emits an
 * event holding the resulting chat, or null on most failure paths. Collaborators come from lazily
 * built providers and the companion reaches them through the view model instance. If offline
 * embeds cannot create the conversation, the channel is re-synced and launchConversation is called
 * when the online form covers the offline form's fields.
 */
package com.zoho.livechat.android.modules.conversations.ui.viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import callmodes.CallMode
import chatevents.ChatErrorEvent
import chatevents.ValidationError
import chatfeatures.ChatFeature
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import app.consent.AnonymousNames
import conversation.fields.ConversationDataSource
import conversationtypes.ConversationType
import app.errors.CannotCreateConversationEmbedOfflineError
import app.errors.EmailFieldMandatoryError
import app.errors.ErrorSource
import app.errors.NameFieldMandatoryError
import app.errors.PhoneFieldMandatoryError
import app.errors.ResultDefault
import fonts.FontManager
import formactions.ChannelSyncUseCase
import formactions.ChatServiceFactory
import formactions.FormSubmitUseCase
import formrepository.ChatFormRepository
import app.di.ServiceLocator
import app.chat.ChatModule
import app.messages.usecase.MessageObserver
import conversation.fields.ConversationsRepositoryAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.messages.usecase.MessageSaver
import app.messages.usecase.MessageUpdater
import dorveno.DependencyProvider
import dorveno.dorveNoSubmit
import dorveno.DorveNoUiEvent
import dorveno.SingletonProvider
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import app.scopes.CoroutineScopes
import app.support.DimenUtil
import toasts.ToastHelper

class DorveNoFormViewModel : ViewModel() {

    /**
     * extraBufferCapacity of 16 lets tryEmit succeed without suspending while fewer than 16 events
     * wait on slow collectors; the companion's code uses tryEmit and ignores its return value.
     */
    private val mutableEvents = MutableSharedFlow<DorveNoUiEvent>(extraBufferCapacity = 16)
    val events = mutableEvents.asSharedFlow()

    // Collaborators are created lazily on first use
    internal val chatService = lazy(SingletonProvider(this, 0))
    internal val chatModule: Lazy<ChatModule> = lazy { SingletonProvider(this, 1)() as ChatModule }
    internal val messageRepository = lazy(SingletonProvider(this, 2))

    private val formSubmitHandler: FormSubmitUseCase by lazy { DependencyProvider(this, 5)() as FormSubmitUseCase }
    private val formLauncher: ChannelSyncUseCase by lazy { DependencyProvider(this, 6)() as ChannelSyncUseCase }
    private val formStateHandler: ChatServiceFactory by lazy { DependencyProvider(this, 0)() as ChatServiceFactory }
    private val questionRepository: MessageUpdater by lazy { DependencyProvider(this, 1)() as MessageUpdater }
    private val conversationRepository: ConversationDataSource by lazy { DependencyProvider(this, 4)() as ConversationDataSource }
    private val contextProvider by lazy { DependencyProvider(this, 3)() as ConversationsRepositoryAdapter }
    private val messageSender: MessageSaver by lazy { DependencyProvider(this, 7)() as MessageSaver }
    private val dataCollector by lazy { DependencyProvider(this, 2)() as MessageObserver }

    /**
     * Submits feature when given, then picks the mode: a non-null callMode wins, otherwise one is
     * resolved from whether feature is Call and from sync. The channel is synced, and its success
     * returned, only when that mode is not enabled; an enabled mode returns true without syncing.
     */
    private suspend fun checkCallPermission(feature: ChatFeature?, callMode: CallMode?, sync: Boolean): Boolean {
        if (feature != null) {
            formSubmitHandler.submit(feature)
        }
        var mode = callMode
        if (mode == null) {
            mode = ChatFormRepository.resolveCallMode(feature == ChatFeature.Call, sync, null)
        }
        if (!ServiceLocator.isEnabled(mode)) {
            val result = formLauncher.syncChannel(!LiveChatUtil.isFormContextStarted(), null, mode)
            return result.isSuccess
        }
        return true
    }

    /**
     * Returns at once; the submission runs in a coroutine on CoroutineScopes.uiScope and hands
     * this view model to dorveNoSubmit.
     */
    fun submitDorveNo(context: Context, lanlaNixChat: SalesIQChat, message: Message, providedFields: List<Form.Message.Meta.InputCard.InputCardType?>) {
        CoroutineScopes.uiScope.launch {
            dorveNoSubmit(context, lanlaNixChat, this@DorveNoFormViewModel, message, providedFields)
        }
    }

    fun initiateChat(context: Context, lanlaNixChat: SalesIQChat, message: Message?, providedFields: List<Form.Message.Meta.InputCard.InputCardType?>) {
        CoroutineScopes.uiScope.launch {
        }
    }

    fun launchConversation(context: Context, lanlaNixChat: SalesIQChat, message: Message?, providedFields: List<Form.Message.Meta.InputCard.InputCardType?>, conversationType: ConversationType) {
        CoroutineScopes.uiScope.launch {
        }
    }

    /**
     * Maps error to a code for the Conversations source first, so the branch below matches on code
     * types rather than on the raw result.
     */
    private suspend fun handleChatError(callMode: CallMode, convID: String?, error: SalesIQResult.Error) {
        val errorCode = DimenUtil.toErrorCode(error, ErrorSource.Conversations)
        when (errorCode) {
            // A missing mandatory field sends the user back to the form
            is NameFieldMandatoryError, is EmailFieldMandatoryError, is PhoneFieldMandatoryError -> {
                // Resets the form state for callMode before re-syncing the channel, then shows a
                // toast with the code's message.
                formStateHandler.reset(callMode)
                formLauncher.syncChannel(!LiveChatUtil.isFormContextStarted(), null, callMode)
                ToastHelper.showToast(errorCode.messageResId)
            }

            else -> {
                // Non-call modes notify the chat listener with a CHAT_ERROR event for the chat
                // found by convID; CallOnline and CallOffline take the other branch.
                if (callMode != CallMode.CallOnline && callMode != CallMode.CallOffline) {
                    LiveChatUtil.triggerChatListener("CHAT_ERROR", LiveChatUtil.getChatFromConvID(convID), ChatErrorEvent(error.errorMessage))
                } else {
                    ValidationError(error.errorMessage)
                }
            }
        }
    }


    companion object {

        /**
         * Goes through the fields of [sourceCallMode]'s form. A field fails when its type is absent from
         * [targetCallMode]'s form, or when it is mandatory in the source form, skippable in the target form
         * and not among [submittedFields].
         */
        @JvmStatic
        private fun isDorveNoComplete(submittedFields: List<Form.Message.Meta.InputCard.InputCardType?>, targetCallMode: CallMode, sourceCallMode: CallMode): Boolean {
            // The target form is read twice, once for its messages and once for their input-card
            // types; a missing form gives empty lists, so every source field then fails the
            // contains check.
            val targetFields = ServiceLocator.getForm(targetCallMode)?.messages.orEmpty().toMutableList()
            val targetTypes = ServiceLocator.getForm(targetCallMode)?.messages?.map { it.meta?.inputCard?.type }.orEmpty().toMutableList()
            // all returns true when the source form is missing or has no messages.
            return ServiceLocator.getForm(sourceCallMode)?.messages.orEmpty().all { msg ->
                val type = msg.meta?.inputCard?.type
                if (!targetTypes.contains(type)) return@all false
                val matchingTarget = targetFields.find { it.meta?.inputCard?.type == type } ?: return@all true
                // A null isSkippable counts as skippable in the source and as mandatory in the
                // target. Example: source Email with isSkippable false, target Email with
                // isSkippable true and Email not in submittedFields gives false; adding Email to
                // submittedFields gives true.
                msg.meta?.isSkippable != false || matchingTarget.meta?.isSkippable != true || type in submittedFields
            }
        }

        @JvmStatic
        suspend fun runDorveNoSubmit(
            viewModel: DorveNoFormViewModel,
            scope: CoroutineScope,
            chat: SalesIQChat,
            message: Message?,
            fields: List<Form.Message.Meta.InputCard.InputCardType?>,
            ctx: Context
        ) {
            // A null or empty department ends the flow early: the message reverts to the Question
            // type and a null event tells collectors no chat was opened.
            val deptId = chat.deptid
            if (deptId.isNullOrEmpty()) {
                viewModel.questionRepository.updateMessage(chat.chid, Message.MessageType.Question)
                viewModel.mutableEvents.tryEmit(DorveNoUiEvent(null))
                return
            }
            // Name resolution must succeed before anything is saved; if it fails, saving and
            // conversation creation are skipped.
            val initResult = AnonymousNames.resolveName(requireApplication(), chat, true)
            if (initResult.isSuccess) {
                viewModel.messageSender.saveMessage(message, false)
                // Creates an Audio conversation under the chat's convID without opening it; deptid
                // was checked non-empty above.
                val convResult = viewModel.conversationRepository.createConversation(chat.convID, null, deptId = chat.deptid!!, convType = ConversationType.Audio, openChat = false, isFlexible = false, topicIdsToAdd = null, topicIdsToRemove = null, conversationFont = FontManager.getFontFamily(), metaInfo = null)
                if (convResult.isSuccess) {
                    // Success emits the chat looked up again by convID, not the chat object passed
                    // in.
                    viewModel.mutableEvents.tryEmit(DorveNoUiEvent(LiveChatUtil.getChatFromConvID(chat.convID)))
                } else {
                    // Falls back to ResultDefault when the failed result carries no error, so
                    // messageResId is available below.
                    val error = convResult.error?.let { DimenUtil.toErrorCode(it, ErrorSource.Conversations) } ?: ResultDefault
                    // The cast expects a failed result to carry a SalesIQResult.Error.
                    val lanlaNixError = convResult.error as SalesIQResult.Error
                    requireApplication().getString(error.messageResId)
                    // On every creation failure the message reverts to the Question type before
                    // the error is handled.
                    viewModel.questionRepository.updateMessage(chat.chid, Message.MessageType.Question)
                    if (error == CannotCreateConversationEmbedOfflineError.INSTANCE) {
                        // The two-second delay runs in its own coroutine on scope, so the steps
                        // below do not wait for it.
                        scope.launch { delay(2000L) }
                        viewModel.checkCallPermission(ChatFeature.Call, null, false)
                        // Passes when every field of the offline call form exists in the online
                        // call form and fields mandatory offline but skippable online were
                        // submitted; the conversation is then launched and no event is emitted
                        // here.
                        if (isDorveNoComplete(fields, CallMode.CallOnline, CallMode.CallOffline)) {
                            viewModel.launchConversation(ctx, chat, message, fields, ConversationType.Audio)
                            return
                        }
                        viewModel.mutableEvents.tryEmit(DorveNoUiEvent(null))
                    } else {
                        // Other failures are handled as online-call errors before a null event is
                        // emitted.
                        viewModel.handleChatError(CallMode.CallOnline, chat.convID, lanlaNixError)
                        viewModel.mutableEvents.tryEmit(DorveNoUiEvent(null))
                    }
                }
            } else {
                // The cast expects the failure to carry a SalesIQError; the flow then ends with a
                // null event.
                initResult.error as SalesIQError
                viewModel.mutableEvents.tryEmit(DorveNoUiEvent(null))
            }
        }

        /**
         * Throws NullPointerException when the provider has no application context.
         */
        internal fun requireApplication(): Application {
            return MobilistenInitProvider.getApplicationContext()!!
        }
    }
}

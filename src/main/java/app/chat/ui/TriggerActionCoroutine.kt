/*
 * Starts a trigger for the current conversation from the parameters in a Bundle. On failure it
 * maps the error and may show a toast. It then resets the fragment to its temporary-chat state and
 * reports CHAT_ERROR to the chat listener. Independently of the result, it can forward the custom
 * action to UTSUtil when the bundle asks for it.
 */
package app.chat.ui

import android.os.Bundle
import android.widget.Toast
import app.support.DimenUtil
import app.support.StringUtils
import app.triggers.dispatch.TriggerManager
import app.errors.ErrorSource
import app.errors.GeneralError
import app.errors.ErrorCode as ResultDefault
import app.errors.TriggerNotAvailableError
import app.listeners.ChatErrorMessage
import model.TriggerAction
import app.util.ToastHelper
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.android.tracking.UTSUtil

internal suspend fun ChatFragment.triggerAction(bundle: Bundle) {
    val customActionName: String? = bundle.getString("custom_action_name", null)

    val model = chatViewModel

    val actionType: String? = bundle.getString("action_type", null)
    // A missing action_type is parsed as "clicked", and any string that fails to parse also falls
    // back to Clicked.
    val triggerAction: TriggerAction = TriggerAction.fromString(unparsedTriggerAction = actionType ?: "clicked") ?: TriggerAction.Clicked

    // A null conversationId throws NullPointerException here, before any API call is made.
    val conversationId = conversationId!!

    val triggerId = bundle.getString("bot_id", null)

    val language = LiveChatUtil.getLanguage()



    val hasCustomChatId: Boolean = bundle.getBoolean("has_custom_chat_id")
    val useTriggerCache: Boolean = bundle.getBoolean("should_use_trigger_cache")
    val ignoreDelay: Boolean = bundle.getBoolean("ignore_delay")
    val isWidgetInteraction: Boolean = bundle.getBoolean("is_widget_interaction", false)

    val checkForTrigger = model.initiateTriggerApi(
        triggerAction,
        conversationId,
        triggerId,
        language,
        customActionName,
        hasCustomChatId,
        useTriggerCache,
        ignoreDelay,
        isWidgetInteraction
    )

    if (checkForTrigger.d()) {
        val cid = checkForTrigger.b() as String?
        bundle.remove("is_from_start_chat")
    }

    val source = ErrorSource.Trigger


    // The error comes from c(), mapped with the Trigger source; when c() is null, GeneralError is
    // used instead.
    if (!checkForTrigger.d()) {
        val error = checkForTrigger.c()
        val triggerResultDefault: ResultDefault = if (error != null) {
            DimenUtil.mapError(error, source)
        } else {
            GeneralError.INSTANCE
        }

        // When the failed result carries no SalesIQResult.Error, there is no message from the
        // error body.
        val messageFromErrorBody = (checkForTrigger.c() as? SalesIQResult.Error)?.a
        val waitingChatDetails: WaitingChatDetails? = TriggerManager.getWaitingChatDetails(this.conversationId)

        // A toast is shown only if the waiting chat already has an attender and the error is not
        // TriggerNotAvailableError. The message from the error body is preferred over the generic
        // failed-to-initiate string.
        if (waitingChatDetails?.attenderId != null && triggerResultDefault != TriggerNotAvailableError.INSTANCE) {
            if (StringUtils.isNotEmpty(messageFromErrorBody)) {
                ToastHelper.show(Toast.LENGTH_SHORT, messageFromErrorBody!!)
            } else {
                ToastHelper.showToast(R.string.livechat_failed_to_initiate_chat)
            }
        }
        // These steps return the fragment to the "temp_chid" state that restoreChat also falls
        // back to. Input is re-enabled, the overlay is made fully opaque, any pending load is
        // cancelled and the message list is emptied.
        bundle.remove("is_from_start_chat")
        chid = "temp_chid"
        this.conversationId = null
        chatViewHolder.msgEditText?.isEnabled = true
        chatViewHolder.overlayLayout.alpha= 1f
        loadJob?.cancel(null)
        updateMessages(emptyList())

        // A resource id of 0 or below means no string resource, so the listener receives "Unknown
        // error".
        val messageResId = triggerResultDefault.messageResId
        LiveChatUtil.triggerChatListener(
            "CHAT_ERROR", null,
            ChatErrorMessage(if (messageResId > 0) getString(messageResId) else "Unknown error")
        )
    }
    // This runs after either outcome whenever the flag is set and customActionName is not empty.
    if (bundle.getBoolean("should_update_to_vts_socket") && StringUtils.isNotEmpty(customActionName)) {
        UTSUtil.performCustomAction(customActionName)
    }


}

/*
 * Starts a chat driven by a bot or a trigger and opens ChatActivity for it. start checks for an
 * activity, then launches ChatStartCoroutine on the main scope and hands it an
 * ObtainTriggerChatFlagJob that carries the request and callbacks. startTriggeredChat resolves a
 * bot and a trigger, possibly fetching the trigger, and then takes one of two routes. The first
 * opens the chat at once while tracking is enabled. The second re-reads the trigger and opens the
 * chat with flags telling ChatActivity what is left to do. Callbacks and waiting details are
 * cached in ChatCallbacks and TriggerManager under the chid, and every failure is reported through
 * dispatchResult.
 */
package app.chat.jobs

import android.app.Activity
import android.content.Intent
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.local.entities.Bot
import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.triggers.domain.entities.Trigger
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.android.tracking.UTSUtil
import app.ApplicationManager
import callbacks.ChatResultCallback
import dispatch.TriggerAction
import errors.ChatError
import app.notify.VisitorChat
import app.scopes.CoroutineScopes
import sdk.FontManager
import sdk.SdkSession
import app.support.StringUtils
import app.triggers.dispatch.TriggerManager
import ui.ToastHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds the parameters of one chat start request; hasChatId says whether chid is a caller-supplied
 * chat id.
 */
class TriggeredChatStarter(
        private val activity: Activity?,
        private val chid: String?,
        private val actionName: String?,
        private val department: Channel.Department?,
        private val successCallback: ChatResultCallback?,
        private val failureCallback: ChatResultCallback?,
        private val hasChatId: Boolean
) {

    /**
     * SdkSession.prepare runs before the activity check, so it runs even when the request fails
     * with ActivityUnavailable.
     */
    fun start(scope: CoroutineScope) {
        SdkSession.prepare()
        if (activity == null) {
            dispatchResult(successCallback, failureCallback, chid, ChatError.ActivityUnavailable)
            return
        }

        // The chid goes to ChatStartCoroutine as a chat id only when hasChatId is set; the job
        // still receives it either way.
        val chatId: String? = if (hasChatId) chid else null
        // Despite its name, depName holds the department id, not its name.
        val depName: String? = department?.id
        val callback = ObtainTriggerChatFlagJob(
                actionName,
                chid,
                hasChatId,
                department,
                successCallback,
                failureCallback,
                scope,
                activity
        )
        // Launches on the main scope rather than the scope passed in; that scope only reaches the
        // job, and ChatStartCoroutine gets ApplicationManager.activity rather than the activity
        // field.
        CoroutineScopes.mainScope.launch(block = ChatStartCoroutine(ApplicationManager.activity, true, chatId, actionName, false, depName, callback))
    }

    companion object {

        @JvmStatic
        fun dispatchResult(
                successCallback: ChatResultCallback?,
                failureCallback: ChatResultCallback?,
                chid: String?,
                error: ChatError,
        ) {
            // Delivery runs on the IO scope, so this returns before any callback fires; the
            // callbacks are not stored anywhere.
            CoroutineScopes.ioScope.launch(block = DispatchChatErrorJob(successCallback, error, failureCallback, chid))
        }

        /**
         * Resolves how the chat should open; retrieveWaitingChat, unless null or None, is reported
         * for the chid after ChatActivity is started on either route.
         */
        @JvmStatic
        suspend fun startTriggeredChat(
                actionType: String?,
                chid: String?,
                hasChatId: Boolean,
                department: Channel.Department?,
                successCallback: ChatResultCallback?,
                failureCallback: ChatResultCallback?,
                scope: CoroutineScope,
                activity: Activity,
                retrieveWaitingChat: ChatError?,
        ) {
            val actionType2 = actionType
            val chidId = chid
            // A null or empty action name means a widget click; any other name, such as "promo",
            // means a custom action.
            val activityType = if (actionType2.isNullOrEmpty()) TriggerAction.Clicked else TriggerAction.PerformedCustomAction
            // Without fonts the request fails and a toast is shown from a string resource.
            if (!FontManager.isAvailable()) {
                dispatchResult(successCallback, failureCallback, chidId, ChatError.FontUnavailable)
                ToastHelper.show(2131952500)
                return
            }
            // Named actions look up a bot under "custom_actions"; otherwise the widget interaction
            // bot is looked up.
            val bot: Bot? = if (StringUtils.hasText(actionType2)) UTSUtil.getBot("custom_actions", actionType2) else UTSUtil.getBot("widget_interaction", null)
            // With tracking on, an unnamed action with no bot has nothing to start.
            if (UTSUtil.isTrackingEnabled() && bot == null && actionType2.isNullOrEmpty()) {
                dispatchResult(successCallback, failureCallback, chidId, ChatError.TriggerUnavailable)
                return
            }
            val shouldUseTrigger = UTSUtil.hasTriggerBeenRequested()
            var initiateTriggerAPI = false
            // The cached trigger is always looked up as a custom action here, even when no action
            // name is given.
            var trigger: Trigger? = TriggerManager.getTrigger(TriggerAction.PerformedCustomAction, actionType2)
            // A chat invite trigger calls the trigger API only if a trigger has been requested; a
            // JS API trigger ends the request.
            if (trigger?.action?.c() == Trigger.Type.SendChatInvite) {
                initiateTriggerAPI = shouldUseTrigger
            } else if (trigger?.action?.c() == Trigger.Type.InvokeJSApi) {
                dispatchResult(successCallback, failureCallback, chidId, ChatError.JsApiTriggered)
                return
            }
            var shouldUseTriggerCache = false
            val noCachedTrigger = trigger == null
            // The trigger is fetched only for a named action with nothing cached, and only when
            // tracking is off or no bot was found.
            if (((UTSUtil.isTrackingEnabled() && bot == null && StringUtils.hasText(actionType2)) || (UTSUtil.isTrackingEnabled().not() && StringUtils.hasText(actionType2))) && noCachedTrigger) {
                val result = TriggerManager.initiateTrigger(TriggerAction.PerformedCustomAction, actionType2, null, chidId, com.zoho.salesiqembed.j_2.a(ApplicationManager.activity), LiveChatUtil.getLanguage(), hasChatId, true)
                if (result.isSuccess) {
                    trigger = TriggerManager.getTrigger(TriggerAction.PerformedCustomAction, actionType2)
                    // Either the action type or the trigger type counts as an invite;
                    // shouldUseTriggerCache reaches only the second route's intent.
                    if (trigger?.action?.c() == Trigger.Type.SendChatInvite || trigger?.type == Trigger.Type.SendChatInvite) {
                        shouldUseTriggerCache = true
                        if (trigger?.action?.c() == Trigger.Type.SendChatInvite) {
                            initiateTriggerAPI = shouldUseTrigger
                        }
                    } else if (trigger?.action?.c() == Trigger.Type.InvokeJSApi) {
                        dispatchResult(successCallback, failureCallback, chidId, ChatError.JsApiTriggered)
                        return
                    }
                }
            }

            // Bot values win over the trigger's attender.
            val botId: String? = bot?.id ?: trigger?.params?.attender?.id
            val botName: String? = bot?.name ?: (trigger?.params?.attender?.displayName ?: trigger?.action?.b()?.b())
            // Details exist only with a bot or trigger. They can be provided when the trigger has
            // params whose attender is not a bot, or when action.b() is set. An attender with
            // isBot true and no action.b() gives false.
            val waitingDetails: WaitingChatDetails? = if (bot != null || trigger != null) {
                val canProvideWaitingDetails = (trigger?.params != null && trigger?.params?.attender?.isBot != true) || trigger?.action?.b() != null
                WaitingChatDetails(botId, botName, canProvideWaitingDetails, chidId, department?.name)
            } else null

            if (UTSUtil.isTrackingEnabled()) {
                // Without a bot, or with a custom action while a trigger is requested, the chat opens here only for a chat invite
                val waitsForTrigger = (bot == null || (shouldUseTrigger && !actionType2.isNullOrEmpty())) &&
                        (initiateTriggerAPI || (!actionType2.isNullOrEmpty() && trigger?.action?.c() != Trigger.Type.SendChatInvite))
                // Example: tracking on, bot found, no trigger requested gives false, so the chat
                // opens here. Bot null, action "promo", invite trigger and initiateTriggerAPI
                // false also gives false.
                if (!waitsForTrigger) {
                    // Callbacks are kept under the chid so that code running after ChatActivity
                    // starts can find them.
                    if (successCallback != null) {
                        ChatCallbacks.successCallbacks[chidId] = successCallback
                    }
                    if (failureCallback != null) {
                        ChatCallbacks.failureCallbacks[chidId] = failureCallback
                    }
                    waitingDetails?.apply {
                        TriggerManager.cacheWaitingChatDetails(this, chidId)
                    }
                    // When set, the action is not reported now; ChatActivity receives it as
                    // initiate_trigger_api instead.
                    var deferUTSAction = false
                    // If the chid is different
                    if (shouldUseTrigger && TriggerManager.cachedLanguage != chidId) {
                        deferUTSAction = true
                    } else {
                        // Recording the chid and flag lets a later request compare against this
                        // one.
                        TriggerManager.cachedLanguage = chidId
                        TriggerManager.cachedFlag = hasChatId
                        if (actionType2.isNullOrEmpty()) {
                            UTSUtil.sendSDKOpenActionToUTS()
                        } else {
                            if (bot == null) {
                                // Actions handled without a bot are first marked updated in the
                                // intelligent_trigger list.
                                UTSUtil.updateBotTriggeredActionsList("intelligent_trigger", UTSUtil.ActionState.Updated, listOf(actionType2))
                            }
                            UTSUtil.performCustomAction(actionType2)
                        }

                        // The waiting coroutine runs on the caller's scope, not the shared scopes.
                        scope.launch(block = TriggerWaitingCoroutine(chidId))
                    }
                    val `val` = Intent(activity, ChatActivity::class.java)
                    `val`.putExtra("is_from_start_chat", true)
                    `val`.putExtra("is_triggered_chat", true)
                    `val`.putExtra("initiate_trigger_api", deferUTSAction)
                    `val`.putExtra("action_type", TriggerAction.toActionType(activityType))
                    if (actionType2 != null) {
                        `val`.putExtra("custom_action_name", actionType2)
                    }
                    `val`.putExtra("has_custom_chat_id", hasChatId)
                    `val`.putExtra("ignore_delay", true)
                    `val`.putExtra("acknowledgement_key", chidId)
                    if (department != null) {
                        `val`.putExtra("department_name", department.name)
                    }
                    `val`.putExtra("chid", chidId)
                    `val`.putExtra("mode", "SINGLETASK")
                    // Assignment replaces any flags set earlier, leaving only NEW_TASK.
                    `val`.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(`val`)
                    // The error is reported after the activity has been started, on the main
                    // scope.
                    if (retrieveWaitingChat != null && retrieveWaitingChat != ChatError.None) {
                        CoroutineScopes.mainScope.launch(block = FailWaitingChatCoroutine(chidId, retrieveWaitingChat))
                    }
                    return
                }
            }

            // With tracking on, the second route needs an action name and either a bot with a
            // requested trigger or initiateTriggerAPI. With tracking off it always continues.
            if (UTSUtil.isTrackingEnabled() && (!StringUtils.hasText(actionType2) || ((bot == null || !UTSUtil.hasTriggerBeenRequested()) && !initiateTriggerAPI))) {
                dispatchResult(successCallback, failureCallback, chidId, ChatError.TriggerUnavailable)
                return
            }
            // Set only when tracking is on, no trigger was requested and the action is named; it
            // becomes should_update_to_vts_socket.
            var saveAndonFlag = false
            if (UTSUtil.isTrackingEnabled()) {
                if (shouldUseTrigger) {
                    if (StringUtils.hasText(actionType2)) {
                        UTSUtil.performCustomAction(actionType2)
                    }
                } else if (StringUtils.hasText(actionType2)) {
                    saveAndonFlag = true
                }
            }
            // Re-read by activityType, so an unnamed action now looks up a Clicked trigger.
            trigger = TriggerManager.getTrigger(activityType, actionType2)
            var showUi = false
            var dispatchWaitingUI = false
            // Any trigger that is not an invite sets dispatchWaitingUI without showUi, which ends
            // in TriggerUnavailable below.
            if (trigger != null) {
                // The trigger's own type takes precedence over its action's type.
                val triggerType = trigger.type ?: trigger.action?.c()
                if (triggerType == Trigger.Type.SendChatInvite) {
                    if (successCallback != null) {
                        ChatCallbacks.successCallbacks[chidId] = successCallback
                    }
                    if (failureCallback != null) {
                        ChatCallbacks.failureCallbacks[chidId] = failureCallback
                    }
                    // Falls back to details built from the trigger, using the same rule as the
                    // earlier canProvideWaitingDetails.
                    TriggerManager.cacheWaitingChatDetails((waitingDetails
                            ?: WaitingChatDetails(
                                    trigger.params?.attender?.id,
                                    trigger.params?.attender?.displayName,
                                    (trigger.params != null && trigger.params?.attender?.isBot != true) || trigger.action?.b() != null,
                                    chidId,
                                    department?.name
                            )), chidId)
                    dispatchWaitingUI = true
                    showUi = true
                } else dispatchWaitingUI = true
            }
            var initiateChatInviteAPI = false
            if (dispatchWaitingUI) {
                if (!showUi) {
                    dispatchResult(successCallback, failureCallback, chidId, ChatError.TriggerUnavailable)
                    return
                }
                initiateChatInviteAPI = true
            } else {
                waitingDetails?.apply {
                    TriggerManager.cacheWaitingChatDetails(this, chidId)
                }

                val visitorJID = com.zoho.salesiqembed.j_2.a(ApplicationManager.activity)
                val locale = LiveChatUtil.getLanguage()
                val result = TriggerManager.initiateTrigger(activityType, actionType2, null, chidId, visitorJID, locale, hasChatId)
                if (result.isSuccess) {
                    val chat: SalesIQChat? = LiveChatUtil.getChatWithAnyId(chidId)
                    val visitorChat: VisitorChat? = if (chat != null) LiveChatUtil.getVisitorChatObject(chat) else null
                    if (successCallback != null) {
                        // The success callback receives the chat found by chid, which may be null.
                        CoroutineScopes.runInMainContext(DeliverChatResultJob(successCallback, chat))
                    }
                    if (failureCallback != null) {
                        CoroutineScopes.runInMainContext(DeliverVisitorChatJob(failureCallback, visitorChat))
                    }
                }
                // On failure nothing opens and TriggerUnavailable is dispatched.
                if (!result.isSuccess) {
                    result.error as SalesIQResult.Error
                    dispatchResult(successCallback, failureCallback, chidId, ChatError.TriggerUnavailable)
                    return
                }
            }
            // initiate_trigger_api is true here only when an invite trigger was found after the
            // re-read.
            val `val` = Intent(activity, ChatActivity::class.java)
            `val`.putExtra("is_from_start_chat", true)
            `val`.putExtra("is_triggered_chat", true)
            `val`.putExtra("action_type", TriggerAction.toActionType(activityType))
            if (actionType2 != null) {
                `val`.putExtra("custom_action_name", actionType2)
            }
            `val`.putExtra("initiate_trigger_api", initiateChatInviteAPI)
            `val`.putExtra("should_use_trigger_cache", shouldUseTriggerCache)
            `val`.putExtra("should_update_to_vts_socket", saveAndonFlag)
            `val`.putExtra("acknowledgement_key", chidId)
            `val`.putExtra("has_custom_chat_id", hasChatId)
            `val`.putExtra("ignore_delay", true)
            if (department != null) {
                `val`.putExtra("department_name", department.name)
            }
            `val`.putExtra("chid", chidId)
            `val`.putExtra("mode", "SINGLETASK")
            `val`.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(`val`)
            // Same reporting as the first route, but through FailTriggeredChatCoroutine.
            if (retrieveWaitingChat != null && retrieveWaitingChat != ChatError.None) {
                CoroutineScopes.mainScope.launch(block = FailTriggeredChatCoroutine(chidId, retrieveWaitingChat))
            }
        }
    }
}

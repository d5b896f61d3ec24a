/*
 * Runs one trigger for the events handler. Unless the trigger code is 10, a non-time trigger is
 * dropped while any chat is open. When the params carry an encrypted visitor payload, it is
 * exchanged through the notifications store, and the result is written back into params. Finally
 * the trigger is sent and the cached language is cleared.
 */
package app.triggers

import app.conversation.ConversationState
import app.support.StringUtils
import app.triggers.action.TriggerAction
import app.triggers.dispatch.TriggerManager
import com.zoho.livechat.android.utils.LiveChatUtil
import java.util.Hashtable

// ── Top-level function: trigger execution ─────────────────────────────

internal suspend fun executeTrigger(
    params: Hashtable<String, Any>?,
    trigger: Int,
    isTimeTrigger: Boolean,
    eventsHandler: ConversationUtsEventsHandler
) {
    val mContext = ConversationState.isEnabled
    val localChat = LiveChatUtil.getAllOpenChatIds()

    // This is null when params is null or has no action_type, and parse then receives null.
    val actionType = params?.get("action_type")?.toString()
    val triggerAction = TriggerAction.parse(actionType)

    if (trigger != 10) {
        // A time trigger passes this check even when chats are open.
        if (localChat.isNotEmpty() && !isTimeTrigger) {
            // An ignored landed-on-app trigger still records its raw encrypted_visitor_info as the
            // latest action before returning.
            if (triggerAction == TriggerAction.LandedOnApp && params?.containsKey("encrypted_visitor_info") == true) {
                eventsHandler.getNotificationsStore().updateTriggerAction(triggerAction, params["encrypted_visitor_info"]?.toString())
            }
            LiveChatUtil.log("ConversationUtsEventsHandler, executeTrigger: $trigger ignored.")
            return
        }
    }

    if (params != null && params.containsKey("encrypted_visitor_info")) {
        val notificationStore = eventsHandler.getNotificationsStore()
        val attender = params["attender"] as? String
        // The attender is only sent when it is a bot
        val botAttender = if (attender != null) {
            if (params["is_bot"] as? Boolean == true) attender else null
        } else {
            null
        }
        val triggerId = params["triggerid"] as? String
        val encryptedVisitorInfo = params["encrypted_visitor_info"] as? String
        val result = notificationStore.fetchEncryptedObject(botAttender, triggerId, encryptedVisitorInfo)

        // A failed fetch, or data that StringUtils rejects, ends the call without sending the
        // trigger.
        if (!result.isSuccess || !StringUtils.isValid(result.data as String)) {
            return
        }

        // A performed-custom-action is recorded only for non-time triggers. The other three types
        // are recorded in either case.
        if (triggerAction === TriggerAction.Clicked || triggerAction === TriggerAction.AccessedAnyPageOnApp || triggerAction === TriggerAction.LandedOnApp || (triggerAction === TriggerAction.PerformedCustomAction && !isTimeTrigger)) {
            eventsHandler.getNotificationsStore().updateTriggerAction(triggerAction, result.data as String)
        }
        // Params is changed in place, so sendTrigger receives encrypted_object alongside the
        // original keys.
        params["encrypted_object"] = result.data
    }

    // An explicit acknowledgement_key wins. Otherwise the cached language is used once, then
    // cleared below after sending.
    val acknowledgementKey = params?.get("acknowledgement_key")?.toString() ?: TriggerManager.cachedLanguage
    eventsHandler.sendTrigger(trigger, acknowledgementKey, isTimeTrigger, params)
    TriggerManager.cachedLanguage = null
}

/*
 * Dispatches the Clicked trigger action through TriggerManager, but only when no Clicked trigger
 * is stored, or the stored one has an action and no params; in every other case it returns without
 * dispatching.
 */
package app.triggers.dispatch

import com.zoho.livechat.android.modules.triggers.domain.entities.Trigger
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.EmbedUtils
import model.TriggerAction
import app.core.ApplicationManager

suspend fun clickTriggerCoroutine() {
    val triggerAction: TriggerAction = TriggerAction.Clicked
    val trigger: Trigger? = TriggerManager.getTrigger(triggerAction, null)
    if (trigger == null || (trigger.params == null && trigger.action != null)) {
        val applicationContext = ApplicationManager.appContext
        val chatId: String? = EmbedUtils.getChatId(applicationContext)
        val language: String? = LiveChatUtil.getLanguage()
        // The chat id and language fill the fifth and sixth slots, and suspension is requested.
        TriggerManager.dispatchAction(triggerAction, null, null, null, chatId, language, false, true)
        return
    }
}

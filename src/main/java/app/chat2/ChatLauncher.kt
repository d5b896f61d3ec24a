/*
 * Opens chat sessions and prepares their intents. putTriggerExtras stamps an intent with one fresh
 * key used as both chid and acknowledgement_key, which chatBundleCoroutine reads back.
 * startChatSession checks its input, then hands the request to openChat on the application scope.
 * notifyRegistrationFailed uses the shared registrationFailureNotifyPending flag so its
 * notification is sent at most once while the flag stays false.
 */
package app.chat2

import android.app.Activity
import android.content.Intent
import app.keys.ChatComponentKey
import app.log.ErrorLogger
import app.notify.ChatError
import app.scopes.CoroutineScopes
import app.support.StringUtils
import app.triggers.dispatch.TriggerManager
import app.viewinterop.ChatResultCallback
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.android.tracking.UTSUtil
import com.zoho.salesiqembed.i_2
import java.util.UUID
import kotlinx.coroutines.launch

object ChatLauncher {

    // Adds the extras that open a triggered chat, using a fresh key as both acknowledgement key and chat id
    @JvmStatic
    fun putTriggerExtras(intent: Intent, isWidgetInteraction: Boolean, waitingChatDetails: WaitingChatDetails?) {
        with(intent) {
            val chlang = UUID.randomUUID().toString()
            // Shadows the parameter so a null value can be replaced by details built from the
            // widget_interaction bot; the id and name are null when getBot returns null.
            var waitingChatDetails = waitingChatDetails
            val bot = UTSUtil.getBot("widget_interaction", null)
            waitingChatDetails ?: run {
                waitingChatDetails = WaitingChatDetails(bot?.id, bot?.name, false, chlang, null)
            }

            // Cached under the same key that is written below as both chid and
            // acknowledgement_key.
            TriggerManager.cacheWaitingChatDetails(waitingChatDetails, chlang)
            val initiateTrigger: Boolean
            // initiate_trigger_api is false only if tracking is on and either no trigger was
            // requested yet or this key is already cached; then the key becomes the cached
            // acknowledgement key. Tracking off gives true.
            if (UTSUtil.isTrackingEnabled() &&
                    (!UTSUtil.hasTriggerBeenRequested() || TriggerManager.cachedAcknowledgementKey == chlang)
            ) {
                TriggerManager.cachedAcknowledgementKey = chlang
                initiateTrigger = false
            } else {
                initiateTrigger = true
            }

            putExtra("acknowledgement_key", chlang)
            putExtra("chid", chlang)
            putExtra("is_triggered_chat", true)
            putExtra("is_widget_interaction", isWidgetInteraction)
            putExtra("initiate_trigger_api", initiateTrigger)
        }
    }

    @JvmStatic
    fun startChatSession(
        activity: Activity,
        question: String?,
        isTriggerChat: Boolean,
        showDorveNoForm: Boolean,
        showOfflineForm: Boolean,
        performTriggerAction: Boolean,
        chatOptions: i_2?,
        callback: ((String) -> Unit)?,
        resultCallback: ChatResultCallback?
    ) {
        // A non-empty question needs chat options. Without them, START_CHAT_FAILED goes to
        // resultCallback when one is given, and nothing is launched.
        if (StringUtils.isNotEmpty(question) && chatOptions == null) {
            if (resultCallback != null) {
                val error = ChatError.START_CHAT_FAILED
                ErrorLogger.dispatchError(error, "error", error, resultCallback)
            }
            return
        }
        // launch does not wait, so this method returns before openChat runs; openChat takes the
        // arguments in a different order from this method's parameters.
        CoroutineScopes.applicationScope.launch {
            openChat(showOfflineForm,
                                                            showDorveNoForm,
                                                            question,
                                                            chatOptions,
                                                            resultCallback,
                                                            activity,
                                                            isTriggerChat,
                                                            callback,
                                                            performTriggerAction
            )
        }
    }

    /**
     * One-shot switch, cleared when the registration-failure notification is sent; later calls
     * skip the notification unless something sets this back to true.
     */
    @JvmField
    var registrationFailureNotifyPending = true

    @JvmStatic
    fun notifyRegistrationFailed(isEncryptedSharedPreferenceFailure: Boolean) {
        if (isEncryptedSharedPreferenceFailure) {
            val key = ChatComponentKey.IsEncryptedSharedPreferenceFailureAcknowledged
            // Requires the acknowledgement key to be stored with the value false, meaning present
            // but not acknowledged, and the notification to be still pending.
            if (PreferenceAccessor.readBoolean(key) &&
                            !PreferenceAccessor.readBooleanOrDefault(key, false)
                            && registrationFailureNotifyPending
            ) {
                registrationFailureNotifyPending = false
                LiveChatUtil.triggerLanlaNixListener("REGISTRATION_FAILED", null, null)
                CoroutineScopes.applicationScope.launch {
                    handleRegistrationFailure()
                }
            }
        }
        ZohoLiveChat.getApplicationManager()
    }

    /**
     * Each dependency is created by its DependencyFactory provider on first access and reused
     * after that; Kotlin's default lazy synchronizes that first creation.
     */
    @JvmField
    val storeLazy = lazy(DependencyFactory.storeProvider)
    @JvmField
    val apiLazy = lazy(DependencyFactory.apiProvider)
    @JvmField
    val clockLazy = lazy(DependencyFactory.clockProvider)
    @JvmField
    val timerLazy = lazy(DependencyFactory.timerProvider)
    @JvmField
    val userLazy = lazy(DependencyFactory.userProvider)
    @JvmField
    val repositoryLazy = lazy(DependencyFactory.repositoryProvider)
}

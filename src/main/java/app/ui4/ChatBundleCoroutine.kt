/*
 * Fills ChatActivity's fields from its launch bundle, including the chid and acknowledgement_key
 * extras written by ChatLauncher.putTriggerExtras. It then looks up the matching chat and sets up
 * the chat screen on the main thread unless the activity is finishing.
 */
package app.ui4

import android.os.Bundle
import app.calls.CallMode
import app.chat.utils.ChatUtils
import app.defaults.ChatLauncherDefaults
import app.session.SdkState
import app.support.StringUtils
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun chatBundleCoroutine(bundle: Bundle?, chatActivity: ChatActivity) {
        bundle?.let { bundle1 ->
            chatActivity.q0 = bundle1.getString("chid", "temp_chid")
            chatActivity.r0 = bundle1.getString("acknowledgement_key", null)
            chatActivity.s0 =  bundle1.getString("department_id", null).let { if (StringUtils.isNotEmpty(it)) it else null }
            chatActivity.t0 = bundle1.getString("question", null)
            // A missing question falls back to the launcher's default question.
            chatActivity.t0 = chatActivity.t0 ?: ChatLauncherDefaults.defaultQuestion
            chatActivity.m0 = bundle1.getString("mode", null)
            // In SINGLETASK mode, matched in any case, SUPPORT_OPEN fires only when isSdkOpen is
            // exactly false and the bundle does not set ignore_updating_sdk_open; a null state
            // does nothing.
            if (chatActivity.m0.equals("SINGLETASK", ignoreCase = true)) {
                if (SdkState.isSdkOpen.value == false) {
                    if (!bundle1.getBoolean(
                            "ignore_updating_sdk_open",
                            false
                        )
                    ) {
                        LiveChatUtil.triggerLanlaNixListener("SUPPORT_OPEN", null, null)
                        SdkState.updateSdkOpen(true)
                    }
                }
            }
        }

        // Runs even with a null bundle, using whatever q0 and r0 already hold. If the chat id
        // finds nothing, the acknowledgement key is tried as a conversation id.
        chatActivity.u0 = LiveChatUtil.getChat(chatActivity.q0)
        if (chatActivity.u0 == null && chatActivity.r0 != null) {
            chatActivity.u0 = LiveChatUtil.getChatFromConvID(chatActivity.r0)
        }
        val isChatMode = ChatUtils.isModeEnabled(CallMode.Chat)
        if (!chatActivity.isFinishing) {
            withContext(Dispatchers.Main) {
                setUpChatScreen(isChatMode, chatActivity, bundle)
            }
        }
    }

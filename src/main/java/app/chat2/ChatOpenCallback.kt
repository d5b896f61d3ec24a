/*
 * Processes a chat result, updates a shared success flag and adds extras to the intent that depend
 * on the outcome, then always launches ChatOpenCoroutine on the UI scope with the same intent,
 * flag, chat reference and next callback. A success holding true adds trigger extras taken from
 * the waiting chat details in chatHolder. A NOT_FOUND error instead marks the intent to open the
 * chat window. Any other outcome leaves the intent unchanged.
 */
package app.chat2

import android.app.Activity
import android.content.Intent
import app.callback.ChatResultCallback
import app.coroutines.CoroutineLauncher
import app.result.ChatError2
import app.result.ChatResult
import app.scopes.CoroutineScopes
import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.EmbedConfig
import kotlin.jvm.internal.Ref

internal class ChatOpenCallback(
    private val resultFlag: Ref.BooleanRef,
    private val intent: Intent,
    private val chatHolder: Ref.ObjectRef<Any?>,
    private val chatId: String,
    private val notify: Boolean,
    private val embedConfig: EmbedConfig,
    private val activity: Activity,
    private val chatRef: Ref.ObjectRef<Any?>,
    private val canOpen: Boolean,
    private val next: ChatResultCallback
) : ChatResultCallback {

    override fun onResult(result: ChatResult) {

        // The flag stays true only while every result is a success holding true, so one false or
        // failure clears it for good: true followed by false gives false.
        resultFlag.element = resultFlag.element && result.isSuccess() && result.value() == true

        if (result.isSuccess()) {

            if (result.value() == true) {

                LanlaNixRegistry.putTriggerExtras(
                    intent,
                    notify,
                    chatHolder.element as WaitingChatDetails?
                )
            }

        } else if (result.error() == ChatError2.NOT_FOUND) {

            // When no stored chat matches, chatId fills both the chid and acknowledgement_key
            // extras.
            val chat = LiveChatUtil.getChatWithAnyId(chatId)

            intent.putExtra(
                "open_chat_window",
                true
            )

            intent.putExtra(
                "chid",
                chat?.chid ?: chatId
            )

            intent.putExtra(
                "acknowledgement_key",
                chat?.convID ?: chatId
            )
        }

        CoroutineLauncher.launch(
            CoroutineScopes.uiScope,
            null,
            null,
            ChatOpenCoroutine(
                embedConfig,
                chatId,
                intent,
                activity,
                chatRef,
                resultFlag,
                canOpen,
                next,
                null
            ),
            3
        )
    }
}

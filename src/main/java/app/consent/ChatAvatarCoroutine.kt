/*
 * Loads a chat's avatar image and attaches it to the appearance data held in onComplete.p. A
 * payload is built from that data and the chat. On a successful load, p is replaced by a copy
 * carrying the image, which is then saved as the conversation's attributes and passed into a
 * conversation fetch. When there is nothing to load, or loading fails, a non-silent run asks for
 * the chat's agent if the user is logged in.
 */
package app.consent

import actions.ActionHandler
import android.content.Context
import android.graphics.Bitmap
import com.zoho.livechat.android.models.SalesIQChat
import app.conversation.ChatExtrasData
import imaging.toImage
import images.ImageLoader
import kotlin.jvm.internal.K_2
import result.SalesIQResult
import app.init.InitHelper
import app.preferences.ConversationAttributesWriter
import app.singleton.AppDependency

class ChatAvatarCoroutine(
    val context: Context?,
    val onComplete: K_2,
    val chat: SalesIQChat?,
    val silent: Boolean,
    val fallbackAttributes: ActionHandler,
) {
    suspend fun run() {
        // A null context falls back to the application from InitHelper.
        val appContext = context ?: InitHelper.getApplication()
        val appearance = onComplete.p as ChatExtrasData?
        val avatar = ChatManager.buildAvatarPayload(appearance, chat)

        // Without a payload or a context, no load is tried.
        if (avatar == null || appContext == null) {
            if (!silent && ChatManager.isLoggedIn()) {
                ChatManager.fetchAgent(chat?.attenderid)
            }
            return
        }

        val c = ImageLoader.load(appContext, avatar)
        if (c.isSuccess) {
            val bitmap = c.data as Bitmap
            // If p was null it stays null, and the saving and fetching steps are skipped.
            onComplete.p = (onComplete.p as ChatExtrasData?)?.let { ChatExtrasData.withImage(it, bitmap.toImage()) }
            chat?.let { current ->
                current.convID?.let { conversationId ->
                    (onComplete.p as ChatExtrasData?)?.let { conversationAttributes ->
                        ConversationAttributesWriter(AppDependency.getInstance(ChatManager.application())).saveConversationAttributes(
                            id = conversationId,
                            conversationAttributes = conversationAttributes,
                        )

                        ChatManager.conversationQueryHelper.value.fetchConversation(
                            chatId = current.chid,
                            extras = (current.extras ?: SalesIQChat.Extras(SalesIQChat.Extras.Attributes())).apply {
                                attributes = attributes?.apply {
                                    image = (onComplete.p as ChatExtrasData?)?.image
                                }
                            },
                        )
                    }
                }
            }
            return
        }

        c as SalesIQResult.Error
        if (silent) {
            return
        }
        if (ChatManager.isLoggedIn()) {
            ChatManager.fetchAgent(chat?.attenderid) ?: fallbackAttributes.action
            return
        }
        fallbackAttributes.action
    }
}

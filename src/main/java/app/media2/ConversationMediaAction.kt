/*
 * Sends a message for the media's conversation through the locator's message repository, reading
 * the chat ids from whatever the shared chat reference holds when run is called.
 */
package app.media2

import app.messages.usecase.MessagePosition
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import kotlin.jvm.internal.Ref

/**
 * Sends the message for the media's conversation using the referenced chat's identifiers.
 */
internal class ConversationMediaAction(
    private val locator: ServiceLocator,
    private val chatRef: Ref.ObjectRef<SalesIQChat>,
    private val media: MediaResponse,
) {
    suspend fun run() {
        // chid is force-unwrapped, so run throws if no chat is set or its chid is null; the other
        // ids may pass as null.
        locator.messageRepository.value.sendMessage(
            chatRef.element?.convID,
            media.conversationId,
            chatRef.element?.chid!!,
            chatRef.element?.rchatid,
            null, null, null, false,
            MessagePosition.Bottom, true, false,
        )
    }
}

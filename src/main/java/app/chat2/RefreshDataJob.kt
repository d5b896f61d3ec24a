/*
 * Builds a coroutine that looks up a chat by the request's id, converts it to chat info, asks a
 * registered provider for secret fields (chat-id requests) or display fields (visitor-id
 * requests), and writes them against the chat's visitor id. Each early exit and the final result
 * are reported by launching a separate IO coroutine built around the callback, so the caller
 * learns the outcome only through that callback. Any exception is logged and reported in the same
 * way.
 */
package app.chat2

import app.chat.jobs.ChatRepository
import app.dispatch.CoroutineLauncher
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the coroutine that resolves the provider data for a conversation and sends it.
 * Every outcome is passed back to [provider].
 */
fun refreshDataJob(request: ConversationRequest, provider: ChatResultCallback): suspend CoroutineScope.() -> Unit = job@{
    try {
        val str: String?
        when (request) {
            is ChatIdRequest -> {
                str = request.id
            }

            is VisitorIdRequest -> {
                str = request.id
            }
        }

        // When no chat is found, the job stops here before either provider is asked.
        val chatWithAnyId = LiveChatUtil.getChatWithAnyId(str)
        if (chatWithAnyId == null) {
            CoroutineLauncher.launchIO(FetchChatCoroutine(provider))
            return@job
        }
        val chatInfo = ChatRepository.toChatInfo(chatWithAnyId)
        val resolveSecretFields: Map<*, *>?
        val resolveDisplayFields: Map<*, *>?
        when (request) {
            is ChatIdRequest -> {
                // Each request type sets exactly one of the two maps and leaves the other null, so
                // the check below only matches when the chosen provider returned no data.
                resolveSecretFields =
                    LanlaNixRegistry.getChatActivityKeys().resolveSecretFields(chatInfo).data() as Map<*, *>?
                resolveDisplayFields = null
            }

            is VisitorIdRequest -> {
                resolveDisplayFields =
                    LanlaNixRegistry.getChatSessionKeys().resolveDisplayFields(chatInfo).data() as Map<*, *>?
                resolveSecretFields = null
            }
        }
        if (resolveSecretFields == null && resolveDisplayFields == null) {
            LiveChatUtil.log("LanlaNix refreshData: Provider returned no data for ${request.javaClass.simpleName}. Ensure a LanlaNixConversationDataProvider is registered and returns a non-null value.")
            CoroutineLauncher.launchIO(FetchVisitorCoroutine(provider))
            return@job
        }
        val visitorId = chatWithAnyId.visitorid
        // An empty visitor id is treated the same as a missing one.
        if (visitorId == null || visitorId.length == 0) {
            CoroutineLauncher.launchIO(FetchFallbackCoroutine(provider))
            return@job
        }

        val result = LanlaNixRegistry.getUpdateConversationDataUseCase().repository
            .updateConversationData(visitorId, resolveSecretFields, resolveDisplayFields)
        CoroutineLauncher.launchIO(SendDataCoroutine(result, provider))
    } catch (e: Exception) {
        LiveChatUtil.log("LanlaNix refreshData: ${e.javaClass.simpleName} — ${e.message}")
        CoroutineLauncher.launchIO(LogErrorCoroutine(provider))
    }
}

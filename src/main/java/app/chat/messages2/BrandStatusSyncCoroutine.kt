/*
 * Syncs brand status for the Chat feature only. It then emits a BrandStatusSynced event carrying
 * whether the sync succeeded and the given chat id.
 */
package app.chat.messages2

import app.components.ChatFeature
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

suspend fun brandStatusSyncCoroutine(viewModel: ChatViewModel, chatId: String) {
    val syncBrandStatus = viewModel.getSyncBrandStatusUseCase()
    val chatFeature = arrayOf<ChatFeature>(ChatFeature.Chat)
    val result = syncBrandStatus.execute(*chatFeature)
    viewModel._uiEvents.tryEmit(BrandStatusSynced(ChatFeature.Chat, result.isSuccess(), chatId))
}

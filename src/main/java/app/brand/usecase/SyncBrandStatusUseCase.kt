/*
 * Checks each requested feature against the chat setting stored on the device. It returns either
 * the features asked for or an error coded 600. Only ChatFeature.Chat is tested, through
 * LiveChatUtil.isChatEnabled().
 */
package app.brand.usecase

import app.components.ChatFeature
import app.result.ApiResult
import app.result.LanlaNixError
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * Syncs the status of the brand's features from the channel's settings kept on the device: the
 * sync fails when a feature asked for is off (chats: the setting "enabled"). Calls have no status
 * setting of their own on the device, so they don't fail it.
 */
class SyncBrandStatusUseCase {
    suspend fun execute(vararg features: ChatFeature): ApiResult<List<ChatFeature>> {
        // With chat disabled, execute(Chat, Call) leaves off = [Chat] and fails. Called with no
        // features, it succeeds with an empty list.
        val off = features.filter { it == ChatFeature.Chat && !LiveChatUtil.isChatEnabled() }
        return if (off.isEmpty()) ApiResult(features.toList()) else ApiResult(error = LanlaNixError(FEATURE_DISABLED, "$off disabled", null))
    }

    private companion object {
        /** The code of a sync that found a feature off. */
        const val FEATURE_DISABLED = 600
    }
}

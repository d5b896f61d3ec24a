/*
 * Reads one boolean setting from the cached preferences JSON, using the caller's default when the
 * stored value is null, and returns the outcome as an ApiResult.
 */
package conversation.fields

import app.chat.ChatModule
import app.support.StringUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import app.keys.ChatComponentKey
import app.holder.ApplicationHolder
import app.json.toPlainValue
import app.support2.ChatCacheProvider
import app.result.ApiResult
import app.cache.CacheRegistry

class ConversationPreferenceReader(conversationsRepository: ChatModule) {
    private val conversationsRepository: ChatModule = conversationsRepository

    internal fun getBooleanPreference(preferenceKey: ChatComponentKey, defaultValue: Boolean): ApiResult<Boolean?>{
        val result = runCatching {
            CacheRegistry.instance
            // A stored value that is present but not a Boolean makes the cast throw, so it goes to
            // the failure branch instead of returning the default.
            toPlainValue(ChatCacheProvider.getInstance().preferencesJson().get(ApplicationHolder.keyName(preferenceKey))) as Boolean? ?: defaultValue
        }

        // Failures are logged before being wrapped.
        result.onFailure { exception ->
            LiveChatUtil.log(exception)
        }

        return StringUtils.toApiResult(result)
    }
}

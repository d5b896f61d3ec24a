package app.messages.usecase

import app.chat3.MessageRepository
import app.messages.model.MessageAction
import app.messages.repository.MessagesRepository
import app.result.ApiResult
import app.support2.ChatCacheProvider
import app.support.BooleanUtils
import app.json.JsonUtils
import app.config.SystemConfig
import app.data.DataStore

/**
 * Use case for checking if message actions are enabled
 */
class MessageActionChecker(messagesRepository: MessageRepository) {
    @JvmField
    val repository: MessagesRepository = messagesRepository

    /**
     * Check if a specific message action is enabled
     * @param action The message action to check
     * @return result containing Boolean indicating if action is enabled
     */
    fun isMessageActionEnabled(action: MessageAction): ApiResult<Boolean> {
        val messageRepository = repository as MessageRepository
        val isEnabled = when (action) {
            MessageAction.Read -> messageRepository.dataStore().isReadEnabled()
            MessageAction.Edit -> {
                val dataStore = messageRepository.dataStore()
                // A cached value wins; otherwise it is read from the configuration and cached
                val cachedValue = ChatCacheProvider.getInstance().editActionEnabled
                // Only null means not cached, so a cached false is returned and the configuration
                // is not read again.
                if (cachedValue != null) {
                    cachedValue
                } else {
                    val editEnabled = isVisitorActionEnabled(dataStore, "edit")
                    // The cached value persists in the shared cache provider, so later
                    // configuration changes are not seen until that entry is cleared.
                    ChatCacheProvider.getInstance().editActionEnabled = editEnabled
                    editEnabled
                }
            }
            // Reply defaults to enabled when the setting is absent, and any value other than
            // "true" (ignoring case) means disabled.
            MessageAction.Reply -> java.lang.Boolean.parseBoolean(SystemConfig.getString("is_mobilisten_reply_enabled", "true"))
            MessageAction.Delete -> {
                val dataStore = messageRepository.dataStore()
                // Delete uses the same caching rule as Edit, but in a separate cache entry.
                val cachedValue = ChatCacheProvider.getInstance().deleteActionEnabled
                if (cachedValue != null) {
                    cachedValue
                } else {
                    val deleteEnabled = isVisitorActionEnabled(dataStore, "delete")
                    ChatCacheProvider.getInstance().deleteActionEnabled = deleteEnabled
                    deleteEnabled
                }
            }
            else -> true
        }
        // Action types not listed above are treated as enabled.
        return ApiResult(isEnabled)
    }

    /** True only if message actions are enabled and the visitor entry for [actionKey] is true. */
    private fun isVisitorActionEnabled(dataStore: DataStore, actionKey: String): Boolean {
        // A missing configuration, a missing key or a value that is not an object all yield null,
        // which counts as disabled.
        val messageActions = dataStore.getConfiguration()?.get("message_actions")?.let { JsonUtils.toJsonObjectOrNull(it) }
        val actionsEnabled = messageActions?.get("enabled")?.let { JsonUtils.toBooleanOrNull(it) }
        // The master "enabled" flag is checked first, so visitor entries are ignored while it is
        // not true.
        if (!BooleanUtils.isTrue(actionsEnabled)) {
            return false
        }
        val visitorActions = dataStore.getConfiguration()?.get("message_actions")
            ?.let { JsonUtils.toJsonObjectOrNull(it) }
            ?.get("visitor")?.let { JsonUtils.toJsonObjectOrNull(it) }
        // A missing or non-boolean visitor entry counts as false.
        return BooleanUtils.isTrue(visitorActions?.get(actionKey)?.let { JsonUtils.toBooleanOrNull(it) })
    }
}

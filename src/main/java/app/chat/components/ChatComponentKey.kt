/*
 * Reads the channel's "components" setting as a JSON array of names and checks whether this
 * feature's name is among them.
 */
package app.chat.components

import app.config.SystemConfig
import org.json.JSONArray

/** The chat features that the app's channel turns on by listing them in its setting "components". */
enum class ChatComponentKey(val componentName: String) {
    ChatComponentReopenChat("reopen_chat");

    /** Whether the channel lists the component; null while the setting is unset or unreadable. */
    fun getValue(): Any? {
        val raw = SystemConfig.getConfigValue("components", null) ?: return null
        val components = runCatching { JSONArray(raw) }.getOrNull() ?: return null
        // For example, ["reopen_chat"] gives true for ChatComponentReopenChat, while a value that
        // is not a JSON array gives null.
        return (0 until components.length()).any { components.optString(it) == componentName }
    }
}

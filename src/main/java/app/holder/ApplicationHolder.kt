package app.holder

import app.keys.ChatComponentKey

/** Names the chat settings are stored under. */
object ApplicationHolder {
    /** The name a setting is stored under: the key's own name. */
    @JvmStatic
    fun keyName(key: ChatComponentKey): String = key.name
}

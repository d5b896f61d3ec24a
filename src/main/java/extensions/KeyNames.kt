package extensions

import app.holder.ApplicationHolder
import app.keys.ChatComponentKey

/** The name a chat setting is stored under (ApplicationHolder.keyName). */
fun keyName(key: ChatComponentKey): String = ApplicationHolder.keyName(key)

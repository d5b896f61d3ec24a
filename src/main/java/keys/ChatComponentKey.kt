package keys

/** The chat settings' keys under the package the chat's message jobs import them from. */
typealias ChatComponentKey = app.keys.ChatComponentKey

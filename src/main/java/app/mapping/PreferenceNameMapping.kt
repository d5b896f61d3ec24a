package app.mapping

import app.preferences.keys.PreferenceKey

/** The stored name of a key: its name in snake case, OngoingConversation... as ongoing_conversation_... */
fun preferenceName(key: PreferenceKey): String =
    key.name.replace(Regex("(?<=[a-z0-9])(?=[A-Z])"), "_").lowercase()

package provider

/** The kept chats under the name the chat's incoming-message jobs give them: app.chat.sync.ConversationSyncer. */
typealias ConversationSyncer = app.chat.sync.ConversationSyncer

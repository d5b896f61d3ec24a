package app.chat.ui

/** A chat waiting on the visitor's consent before it starts, as the consent dialog keeps it. */
typealias PendingConsentChat = PendingConsentStartChatData

package app.chat.repository

/** The chats kept on the device, under the name the chat view model's singleton provider imports. */
typealias ChatRepository = repository.ChatRepository

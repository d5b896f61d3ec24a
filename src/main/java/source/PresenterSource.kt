package source

import repository.ChatRepository

/** What the chat screens present, reached through the chats kept on the device. */
class PresenterSource(val chatRepository: ChatRepository)

package source

import repository.ChatRepository

/** The chats' media as the consent steps reach them: through the chats kept on the device. */
class MediaSource(val chatRepository: ChatRepository)

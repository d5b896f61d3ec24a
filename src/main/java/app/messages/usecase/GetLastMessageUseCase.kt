package app.messages.usecase

import app.messages.repository.MessagesRepository

/** Reads a chat's newest message through the repository. */
class GetLastMessageUseCase(@JvmField val repository: MessagesRepository)

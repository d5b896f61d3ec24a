package app.calls.usecase

import repository.ChatRepository

/** The chat view model's calls use case; it holds the view model's calls repository only. */
class CallsUseCase(val repository: ChatRepository)

package app.brand.usecase

import app.chat.form.ChatService

/** A use case of the form service (the submit of a traditional form); it holds the service only. */
class FormSubmitUseCase(val chatService: ChatService)

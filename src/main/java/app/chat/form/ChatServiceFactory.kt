package app.chat.form

/** A use case of the form service; it holds the service only. */
class ChatServiceFactory(val chatService: ChatService)

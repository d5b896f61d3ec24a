package app.chat.form

import app.status.CallMode

/** A use case of the form service. */
class ChatServiceFactory(val chatService: ChatService) {
    /** Forgets the mode's synced form, so that its next sync reads it again. */
    fun reset(mode: CallMode) = chatService.resetForm(mode)
}

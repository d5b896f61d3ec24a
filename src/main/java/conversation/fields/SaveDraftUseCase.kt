package conversation.fields

import app.chat.ChatModule

/** Keeps a conversation's draft through the widget's conversations repository, which it holds only. */
class SaveDraftUseCase(val conversationsRepository: ChatModule)

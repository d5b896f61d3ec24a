package conversation.fields

import app.chat.ChatModule

/** The conversations' data as the chat jobs reach it: through the widget's conversations repository. */
class ConversationDataSource(val conversationsRepository: ChatModule)

package conversationtypes

/** What the visitor asks to start, named here as the pre-chat form's view model names it. */
typealias ConversationType = app.conversation.ConversationType

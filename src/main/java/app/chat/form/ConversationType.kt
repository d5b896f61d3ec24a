package app.chat.form

/** What the visitor asks to start, under the name the pre-chat form's flow (app.chat.ui5.DorveNoFormFlow) imports. */
typealias ConversationType = app.conversation.ConversationType

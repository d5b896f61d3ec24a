package app.chat.listener

/** The chat screen, under the name the message rows' click listeners take it by. */
typealias ChatActionListener = app.chat.ui.ChatFragment

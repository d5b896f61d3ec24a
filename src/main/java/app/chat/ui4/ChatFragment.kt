package app.chat.ui4

/** The chat screen, under the name the rows' listeners of this package take it by. */
typealias ChatFragment = app.chat.ui.ChatFragment

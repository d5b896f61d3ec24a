package common

/** The chat screen's shared state under the name the chat-start push's job gives it: app.state.FontManager (state(), updateChat, preferences()). */
typealias FontManager = app.state.FontManager

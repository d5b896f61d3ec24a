package app.messages.usecase

/** Where messages fetched for a chat go in its list. */
enum class MessagePosition {
    /** The newest messages, below those shown. */
    Bottom,
    /** Older messages, above those shown, fetched as the list scrolls up. */
    Top,
    /** The next page of older messages. */
    LoadMore,
    /** The messages missed while the connection was down. */
    Reconnection
}

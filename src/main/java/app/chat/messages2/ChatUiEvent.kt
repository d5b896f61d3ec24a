package app.chat.messages2

/**
 * What the chat's view model tells the chat screen once a piece of its work ends (a message added,
 * a form answered, a restriction found); the screen acts on the kinds it knows.
 */
abstract class ChatUiEvent

package app.core

/**
 * Thrown when a call reaches a client or engine that can no longer take it; code tells the
 * caller's reason (4: the client is closed).
 */
class PendingConsentChat(message: String, val code: Int) : IllegalStateException(message)

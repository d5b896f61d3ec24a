package app.preferences

import app.util.ChatSessionStore

/**
 * Holds the ChatSessionStore given at construction as a public read-only property.
 */
class CommonRepositoryHolder(val commonRepository: ChatSessionStore)

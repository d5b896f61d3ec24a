/*
 * Wraps one ChatSessionStore so callers reach it through commonRepository.
 */
package app.repository

import app.util.ChatSessionStore

internal class RepositoryHolder(val commonRepository: ChatSessionStore)

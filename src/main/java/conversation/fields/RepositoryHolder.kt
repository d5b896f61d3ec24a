/*
 * Keeps the given repository in a private field and exposes nothing.
 */
package conversation.fields

import app.chat.ChatModule

class RepositoryHolder(repository: ChatModule) {
    private val repository: ChatModule = repository
}

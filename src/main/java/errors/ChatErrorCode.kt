package errors

import app.errors.NoConversationDetailsFoundError

/** The chat server's error codes that the chat screen acts on, by name. */
enum class ChatErrorCode(val code: Int) {
    /** The conversation id names no conversation the server has details of. */
    INVALID_CONVERSATION_ID(NoConversationDetailsFoundError.INSTANCE.code);
}

/*
 * Names each failure kind of a chat call as a plain constant that carries no data.
 */
package result

/** Why a chat call failed. */
enum class ChatError2 {
    CHAT_EXISTS,
    CHAT_PENDING,
    DEFAULT,
    NOT_FOUND,
    NOT_READY,
    NO_ACTIVITY,
    OPEN_CHAT_EXISTS,
    REOPEN_DISABLED,
    TRIGGER_TIMEOUT,
    UNKNOWN,
    UNKNOWN_ERROR,
}

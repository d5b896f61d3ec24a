package app.chat.results

/** Why a chat call failed: the server's error code and its message. */
class ChatError2(val code: Int, val message: String?)

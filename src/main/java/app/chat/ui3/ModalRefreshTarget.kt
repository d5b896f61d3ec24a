package app.chat.ui3

/**
 * The pre-chat form fragment under the name its opener and its dispatchers give it (the reopen
 * flow adds it and waits for "chat_fragment_result_listener", which ChatFragment posts).
 */
typealias ModalRefreshTarget = ChatFragment

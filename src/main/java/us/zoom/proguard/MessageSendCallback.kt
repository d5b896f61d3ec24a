/*
 * Callbacks a chat input makes: once when it is ready to send, then after each sent message or
 * thread reply, with ids that may be null.
 */
package us.zoom.proguard

/** Told by a chat input when it is ready to send and when its message or reply has been sent. */
interface MessageSendCallback {
    fun onInputReady()
    fun onMessageSent(sessionId: String?, messageId: String?, threadId: String?)
    fun onReplySent(sessionId: String?, messageId: String?)
}

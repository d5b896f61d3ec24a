/*
 * The connect request is built with the headers that getRequestConnectionHeaders supplies. The
 * other methods report the start, the opening, each text message (which may be null) and the
 * closing.
 */
package socket

/** Told of a socket's life: the headers to open it with, its opening, messages and closing. */
interface WebSocketListener {
    fun getRequestConnectionHeaders(): HashMap<String, String>

    fun onConnectStart()

    fun onOpen()

    fun onMessage(message: String?)

    fun onClose()
}

package errors

/**
 * An error of the chat SDK as its listeners get it: the code (a number, kept as the server's text)
 * and the message that goes with it.
 */
class SalesIQError(@JvmField val code: String?, @JvmField val message: String?)

package preconditions

/** Checks of the state the code relies on, with a message. */
object Preconditions {
    @JvmStatic
    fun checkState(expression: Boolean, message: String) {
        if (!expression) throw IllegalStateException(message)
    }
}

package app.player2

/** Error carrying a code, a message and optional details. */
class PlayerException(
    val code: String,
    override val message: String?,
    details: String?
) : Throwable() {
    /**
     * Exposed as Any? although only a String is ever stored.
     */
    val details: Any? = details
}

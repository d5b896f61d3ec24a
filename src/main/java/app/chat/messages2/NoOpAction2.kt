/*
 * A second do-nothing singleton, usable wherever a () -> Unit is required.
 */
package app.chat.messages2

object NoOpAction2 : () -> Unit {
    override fun invoke() {
        // Intentionally empty
    }
}

/*
 * A singleton zero-argument function that always returns the same fixed message text.
 */
package app.thumbnail

object DismissedMessage : () -> String {
    override fun invoke() = "Dismissed already called!"
}

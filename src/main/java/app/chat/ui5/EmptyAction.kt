/*
 * Shared no-op callback used where a () -> Unit is required.
 */
package app.chat.ui5

internal class EmptyAction private constructor() : () -> Unit {
    override fun invoke() {
    }

    companion object {
        val instance = EmptyAction()
    }
}

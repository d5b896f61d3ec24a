/*
 * Pairs a back handler with the undo actions registered for it.
 */
package backpress

/** Handles the back button while [isEnabled]; [remove] takes it off the dispatcher it is on. */
class BackCallback(var isEnabled: Boolean, private val onBack: () -> Unit) {
    private val removers = ArrayList<() -> Unit>()

    fun handleOnBackPressed() {
        onBack()
    }

    /** Adds what [remove] undoes (the dispatcher's registration). */
    fun addRemover(remover: () -> Unit) {
        removers.add(remover)
    }

    fun remove() {
        // Runs the undo actions in the order they were added, then clears them so a second remove
        // does nothing.
        removers.forEach { it() }
        removers.clear()
    }
}

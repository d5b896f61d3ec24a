/*
 * Wraps FocusController.resumeFocus as a suspending action callable like a function.
 */
package app.camera

class ResumeFocusAction(private val controller: FocusController) {
    suspend operator fun invoke() = controller.resumeFocus()
}

/*
 * When invoked, calls the controller's hide and returns once that call does; the scope it is given
 * is not read.
 */
package sheet

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Hides the sheet, launched in the sheet's scope. */
class HideSheetTask(
    private val controller: BottomSheetController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.hide()
    }
}

/*
 * When invoked, calls the controller's partialExpand and finishes once that call returns; the
 * scope passed in is not read, so any scope can launch it.
 */
package sheet

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Moves the sheet down to its partially expanded anchor, launched in the sheet's scope. */
class PartialExpandTask(
    private val controller: BottomSheetController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.partialExpand()
    }
}

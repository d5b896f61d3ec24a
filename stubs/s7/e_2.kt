// Stand-in for s7.e_2, an obfuscated suspend lambda class of a Compose menu (not published under this
// name): the effect run when the swipe offset changes; the menu is open while an offset is set, and
// the offset is handed to the update callback.
package s7

import h1.a0_2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class e_2(
    private val offsetState: a0_2,
    private val openState: a0_2,
    private val onUpdate: (Any?) -> Unit,
    @Suppress("UNUSED_PARAMETER") contentState: a0_2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val offset = offsetState.value
        openState.value = offset != null
        onUpdate(offset)
    }
}

/*
 * Runs suspending work within the scope of the coroutine started for it.
 */
package runtime

import kotlinx.coroutines.CoroutineScope

/** Work a composition starts in a coroutine when the key it is started for changes. */
interface EffectBlock {
    suspend fun run(scope: CoroutineScope)
}

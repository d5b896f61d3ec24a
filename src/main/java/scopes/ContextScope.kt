/*
 * Wraps a given coroutine context as a CoroutineScope whose toString prints that context.
 */
package scopes

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** A coroutine scope made from a context. */
class ContextScope(override val coroutineContext: CoroutineContext) : CoroutineScope {
    override fun toString() = "CoroutineScope(coroutineContext=$coroutineContext)"
}

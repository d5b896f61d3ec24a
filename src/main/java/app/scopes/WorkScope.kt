package app.scopes

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** A coroutine scope for background work, on the given [coroutineContext]. */
class WorkScope(override val coroutineContext: CoroutineContext) : CoroutineScope

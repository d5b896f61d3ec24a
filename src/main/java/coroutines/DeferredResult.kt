package coroutines

/** A result that is completed later, once: kotlinx's CompletableDeferred. */
typealias DeferredResult = kotlinx.coroutines.CompletableDeferred<Any?>

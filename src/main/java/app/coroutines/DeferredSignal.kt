package app.coroutines

/** A one-time signal that completes once, under the name the initialisers use. */
typealias DeferredSignal = kotlinx.coroutines.CompletableDeferred<Unit>

package app.sync

/** A coroutine lock, under the name the initialisers use. */
typealias SimpleMutex = kotlinx.coroutines.sync.Mutex

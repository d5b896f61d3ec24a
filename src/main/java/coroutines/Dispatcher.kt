package coroutines

/** Where coroutines run: kotlinx's CoroutineDispatcher. */
typealias Dispatcher = kotlinx.coroutines.CoroutineDispatcher

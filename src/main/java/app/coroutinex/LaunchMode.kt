package app.coroutinex

/** How a launched coroutine starts (at once, undispatched, lazily): kotlinx's [kotlinx.coroutines.CoroutineStart]. */
typealias LaunchMode = kotlinx.coroutines.CoroutineStart

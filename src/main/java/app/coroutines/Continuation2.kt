package app.coroutines

/** A suspended call's continuation as the compiled coroutines hand it on: Kotlin's own. */
typealias Continuation2<T> = kotlin.coroutines.Continuation<T>

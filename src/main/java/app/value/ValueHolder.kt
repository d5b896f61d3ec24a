package app.value

import app.media.Handler2

/**
 * A value read from several threads, whose [listeners] are told of each new value on the thread of
 * [handler].
 */
class ValueHolder(@Volatile var value: Any?, val handler: Handler2) {
    val listeners = java.util.concurrent.CopyOnWriteArrayList<(Any?) -> Unit>()
}

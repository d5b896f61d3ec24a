/*
 * Each invoke with kind 5 returns a new empty ArrayDeque; any other kind throws
 * IllegalArgumentException naming that kind.
 */
package loading

import app.config2.ConfigLoader

/** Makes a value for [owner] the first time it is needed; [kind] 5 makes its pending-message queue. */
class LazyInitializer(private val owner: ConfigLoader, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        5 -> ArrayDeque<Any?>()
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}

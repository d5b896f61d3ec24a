/*
 * obtain pops the newest kept instance, or produces one when none is kept. release clears the
 * instance and keeps it only while fewer than capacity are kept. close empties the store.
 */
package pooling

/**
 * A pool that keeps up to [capacity] released instances for reuse: [obtain] gives a kept one, or a
 * new one from [produce]; [release] readies an instance with [clear] and keeps it while there is room.
 */
abstract class InstancePool<T : Any>(val capacity: Int) : ObjectFactory {
    private val kept = ArrayDeque<T>()

    abstract fun produce(): T

    /** Readies a released instance for its next user; by default it is kept as it is. */
    open fun clear(instance: T): T = instance

    override fun obtain(): Any = synchronized(kept) { kept.removeLastOrNull() } ?: produce()

    @Suppress("UNCHECKED_CAST")
    override fun release(instance: Any) {
        // clear runs even when the instance is then dropped because the pool is full.
        val ready = clear(instance as T)
        synchronized(kept) { if (kept.size < capacity) kept.addLast(ready) }
    }

    override fun close() {
        synchronized(kept) { kept.clear() }
    }
}

/*
 * Builds object pools that reuse released instances and fall back to the factory when empty.
 */
package factorypools

import cameracore.InstanceFactory
import pools.Pool

object FactoryPools {
    /** A pool of up to [size] objects, safe to use from several threads, making new ones with [factory]. */
    @JvmStatic
    fun threadSafe(size: Int, factory: InstanceFactory): Pool = object : Pool {
        private val kept = ArrayDeque<Any>()

        // The most recently released object comes out first; an empty pool calls the factory
        // outside the lock.
        override fun acquire(): Any = synchronized(kept) { kept.removeLastOrNull() } ?: factory.create()

        override fun release(instance: Any): Boolean = synchronized(kept) {
            // Returns false when the pool already holds size objects or this same instance; with
            // size 0 nothing is ever kept.
            if (kept.size >= size || kept.any { it === instance }) false else kept.addLast(instance).let { true }
        }
    }
}

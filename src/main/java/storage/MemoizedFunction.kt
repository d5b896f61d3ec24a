/*
 * Caches results in a ConcurrentHashMap, which accepts no null keys or values. A null argument and
 * a null result are therefore mapped to private marker objects and turned back to null on the way
 * out.
 */
package storage

import java.util.concurrent.ConcurrentHashMap

/** A function that computes each argument's result once and then gives it back from memory. */
class MemoizedFunction(private val compute: (Any?) -> Any?) : (Any?) -> Any? {
    private val cache = ConcurrentHashMap<Any, Any>()
    private val nullKey = Any()
    private val nullValue = Any()

    override fun invoke(argument: Any?): Any? {
        val key = argument ?: nullKey
        // On a miss, compute runs and putIfAbsent keeps the first value stored. Two threads racing
        // on one key may both compute, but both return that first value.
        val cached = cache[key] ?: (compute(argument) ?: nullValue).let { cache.putIfAbsent(key, it) ?: it }
        return if (cached === nullValue) null else cached
    }
}

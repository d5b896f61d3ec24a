/*
 * Soft caching of serializer lookups: EntryClassValue gives each class one SoftHolder, and its
 * getOrSet returns the held value or makes it anew.
 */
package app.serialcache

import kotlinx.serialization.KSerializer
import java.lang.ref.SoftReference
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/** Finds the serializer of a class, null when it has none. */
interface SerializerLookup {
    fun resolveByKey(key: KClass<*>): KSerializer<*>?
}

/** A looked-up [serializer], null when the class has none. */
class SerializerEntry(val serializer: KSerializer<*>?)

/** A value held softly, so memory pressure may clear it; [getOrSet] makes it again. */
class SoftHolder {
    @Volatile
    var reference: SoftReference<Any?> = SoftReference(null)

    /**
     * Synchronized so only one factory runs per holder at a time. A null result is not kept, so
     * the factory runs again on the next call.
     */
    @Synchronized
    fun getOrSet(factory: () -> Any?): Any? = reference.get() ?: factory().also { reference = SoftReference(it) }
}

/** One [SoftHolder] for each class. */
class EntryClassValue {
    private val holders = ConcurrentHashMap<Class<*>, SoftHolder>()

    fun get(type: Class<*>): Any = holders.getOrPut(type) { SoftHolder() }
}

/*
 * Makes a serializer cache entry for one class on demand, for use as a holder's factory.
 */
package app.serialfactory

import app.network.adapter.ResponseAdapter
import app.serialcache.SerializerEntry
import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass

/** Builds the cache entry for [key] with the lookup's compute function (its primary, kind 4). */
class EntryFactory(private val lookup: ResponseAdapter, private val key: KClass<*>) : () -> Any? {
    /**
     * Even a null serializer is wrapped, so the entry itself is never null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = SerializerEntry((lookup.primary as (KClass<*>) -> KSerializer<*>?).invoke(key))
}

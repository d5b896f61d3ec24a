/*
 * Converts EventRequest objects to and from JSON objects with the keys name, timestamp, attributes
 * and context. Each value goes through its own Moshi adapter, and those adapters are resolved once
 * in the constructor. Reading walks the keys, skips unknown ones and throws on JSON null for any
 * known key. It also keeps a bit mask of which defaultable properties were seen, and that mask
 * decides between the plain constructor and a reflective one that fills in defaults. Writing emits
 * all four keys in a fixed order.
 */
package com.seldevel.data.remote.seldevel.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import qualifier.QualifierAnnotation
import java.lang.reflect.Constructor
import java.util.Date

class EventRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventRequest>() {

    /**
     * The indexes that selectName returns follow this order, so the when branches in fromJson
     * depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "timestamp",
        "attributes",
        "context",
    )
    private val nameAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )
    private val timestampAdapter: JsonAdapter<Date> = moshi.adapter(
        Date::class.java,
        emptySet(),
        "timestamp",
    )
    /**
     * Attributes are resolved with the QualifierAnnotation(1) qualifier, so Moshi may choose a
     * different adapter for them than for context, which has the same type but no qualifier.
     */
    private val attributesAdapter: JsonAdapter<Map<String, Any?>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Any::class.java,
        ),
        setOf(QualifierAnnotation(1)),
        "attributes",
    )
    private val contextAdapter: JsonAdapter<Map<String, Any?>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Any::class.java,
        ),
        emptySet(),
        "context",
    )

    // Cached synthetic constructor that fills in defaults for absent properties
    @Volatile
    private var constructorRef: Constructor<EventRequest>? = null

    override fun fromJson(reader: JsonReader): EventRequest {
        // A set bit means the parameter takes its default. Bits 1, 2 and 3 stand for timestamp,
        // attributes and context. Bit 0 is never cleared here, because a missing name throws
        // instead of defaulting.
        var mask0 = -1
        var name: String? = null
        var timestamp: Date? = null
        var attributes: Map<String, Any?>? = null
        var context: Map<String, Any?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated key overwrites the earlier value. JSON null for a known key throws
                // rather than falling back to a default.
                0 -> name = nameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> {
                    timestamp = timestampAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    // Clears bit 1, so a fresh mask of -1 becomes -3.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    attributes = attributesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("attributes", "attributes", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    context = contextAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("context", "context", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff1 is -15, meaning all three defaultable bits were cleared. Every value was
        // read, so the plain constructor is enough.
        if (mask0 == 0xfffffff1.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return EventRequest(
                name = name ?: throw Util.missingProperty(
                    "name",
                    "name",
                    reader
                ),
                timestamp = timestamp as Date,
                attributes = attributes as MutableMap<String, Any>,
                context = context as MutableMap<String, Any>,
            )
        } else {
            // Example: with only name and timestamp present the mask is -3, not -15, so this
            // branch runs. Bits 2 and 3 are still set, so the constructor supplies defaults for
            // attributes and context and ignores the nulls passed for them. The lookup is cached
            // in constructorRef; concurrent first calls may each do it, and the later write
            // replaces an equal constructor.
            val constructor = constructorRef ?: EventRequest::class.java.getDeclaredConstructor(
                String::class.java,
                Date::class.java,
                Map::class.java,
                Map::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // The trailing null fills the marker parameter. Name is still checked here because the
            // mask never covers it.
            return constructor.newInstance(
                name ?: throw Util.missingProperty("name", "name", reader),
                timestamp,
                attributes,
                context,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: EventRequest?
    ) {
        if (value == null) {
            // Null values are rejected, so callers that need null output must wrap this adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable ".plus("values."))
        }
        // Every key is written even when its value came from a default.
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("timestamp")
        timestampAdapter.toJson(writer, value.timestamp)
        writer.name("attributes")
        attributesAdapter.toJson(writer, value.attributes)
        writer.name("context")
        contextAdapter.toJson(
            writer,
            value.context,
        )
        writer.endObject()
    }

    override fun toString(): String =
        buildString(34) {
            append("GeneratedJsonAdapter(")
            append("EventRequest")
            append(')')
        }
}

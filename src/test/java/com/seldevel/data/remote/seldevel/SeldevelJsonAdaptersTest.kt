/*
 * Checks the Moshi adapters for the push and event requests and for the gradient style response:
 * which keys are read and written, which ones are required, and which fall back to defaults. The
 * test's Moshi reads dates as epoch milliseconds and reads qualified attributes as plain maps, so
 * the generated adapters can be used without the real qualifier adapters.
 */
package com.seldevel.data.remote.seldevel

import com.seldevel.data.remote.seldevel.request.EventRequest
import com.seldevel.data.remote.seldevel.request.PushRequest
import com.seldevel.data.remote.seldevel.response.styling.StyleColorResponse
import com.seldevel.data.remote.seldevel.response.styling.StyleGradientColorResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import qualifier.QualifierAnnotation
import java.util.Date

/** The generated adapters, found by Moshi for the request and response classes. */
class SeldevelJsonAdaptersTest {

    private val moshi = Moshi.Builder()
        .add(Date::class.java, object : JsonAdapter<Date>() {
            // A Date is a bare number of milliseconds, so "timestamp":5 becomes Date(5).
            override fun fromJson(reader: JsonReader) = Date(reader.nextLong())
            override fun toJson(writer: JsonWriter, value: Date?) { writer.value(value!!.time) }
        })
        // The qualified attributes are read as plain maps here.
        .add { type, annotations, m ->
            if (annotations.any { it is QualifierAnnotation }) m.adapter<Any>(type) else null
        }
        .build()

    @Test
    fun pushRequestReadsAndWritesItsKeys() {
        val adapter = moshi.adapter(PushRequest::class.java)
        // The unknown key "x" is skipped, and test_id fills the second constructor argument.
        assertEquals(PushRequest("d1", "t1"), adapter.fromJson("""{"device_id":"d1","test_id":"t1","x":[1]}"""))
        // A missing test_id leaves token null instead of failing.
        assertNull(adapter.fromJson("""{"device_id":"d1"}""")!!.token)
        // Both keys are written in constructor order.
        assertEquals("""{"device_id":"d1","test_id":"t1"}""", adapter.toJson(PushRequest("d1", "t1")))
    }

    @Test
    fun pushRequestNeedsADeviceId() {
        val adapter = moshi.adapter(PushRequest::class.java)
        // device_id is required: a missing key and an explicit null both fail.
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"test_id":"t1"}""") }
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"device_id":null}""") }
    }

    @Test
    fun eventRequestFillsAbsentFieldsWithDefaults() {
        val adapter = moshi.adapter(EventRequest::class.java)
        val full = adapter.fromJson("""{"name":"open","timestamp":5,"attributes":{"a":"b"},"context":{"c":1.0}}""")!!
        // Numbers inside the untyped context map come back as Double, so 1 must be written as 1.0
        // to compare equal.
        assertEquals(EventRequest("open", Date(5), mapOf("a" to "b"), mapOf("c" to 1.0)), full)
        val partial = adapter.fromJson("""{"name":"open","timestamp":7}""")!!
        assertEquals(Date(7), partial.timestamp)
        // A missing attributes key gives an empty map, not null.
        assertEquals(emptyMap<String, Any>(), partial.attributes)
        assertEquals(full, adapter.fromJson(adapter.toJson(full)))
        // A missing key takes its default, but an explicit null for a non-null field is rejected.
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"name":"open","context":null}""") }
        // name has no default, so leaving it out fails.
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"timestamp":7}""") }
    }

    @Test
    fun gradientNeedsAllItsFields() {
        val adapter = moshi.adapter(StyleGradientColorResponse::class.java)
        val json = """{"colors":[{"light":"#fff","dark":"#000"},{"light":"#eee"}],"startPoint":"top","endPoint":"bottom"}"""
        val gradient = adapter.fromJson(json)!!
        // The second colour has no dark key, so it matches the one-argument StyleColorResponse.
        assertEquals(listOf(StyleColorResponse("#fff", "#000"), StyleColorResponse("#eee")), gradient.colors)
        assertEquals(gradient, adapter.fromJson(adapter.toJson(gradient)))
        // endPoint is missing, so the gradient is rejected even though an empty colors list is
        // accepted.
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"colors":[],"startPoint":"top"}""") }
        assertEquals(
            listOf(StyleColorResponse("#1")),
            moshi.adapter<List<StyleColorResponse>>(Types.newParameterizedType(List::class.java, StyleColorResponse::class.java))
                .fromJson("""[{"light":"#1","dark":null}]""")
        )
    }
}

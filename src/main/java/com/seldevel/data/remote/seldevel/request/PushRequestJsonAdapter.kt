/*
 * Reads and writes PushRequest as a JSON object with device_id and test_id keys. fromJson requires
 * device_id, accepts JSON null for test_id and ignores any other key. Whether test_id appeared
 * decides between the direct constructor and a cached reflective one that supplies the token's
 * default. toJson always hands both fields to their adapters, device_id first.
 */
package com.seldevel.data.remote.seldevel.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PushRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PushRequest>() {

    private val options = JsonReader.Options.of("device_id", "test_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceId")
    /**
     * This nullable adapter lets a JSON null for test_id through, where device_id's adapter result
     * would throw on null.
     */
    private val stringNullableAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "token")

    // Cached synthetic constructor that fills in defaults for absent properties
    @Volatile
    private var constructorRef: Constructor<PushRequest>? = null

    override fun fromJson(reader: JsonReader): PushRequest {
        var mask0 = -1
        var deviceId: String? = null
        var token: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "device_id", reader)
                }
                1 -> {
                    token = stringNullableAdapter.fromJson(reader)
                    // -3 clears bit 1, marking the token as supplied even when its value was JSON
                    // null. A repeated key leaves the mask at -3.
                    mask0 = -3
                }
            }
        }
        reader.endObject()
        // Example: {"device_id":"a"} leaves the mask at -1, so the else branch runs and the
        // constructor default decides the token.
        return if (mask0 == -3) {
            PushRequest(deviceId = deviceId ?: throw Util.missingProperty("deviceId", "device_id", reader), token = token)
        } else {
            // The constructor is looked up once and kept in constructorRef for later calls.
            val constructor = constructorRef ?: PushRequest::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // Bit 1 still set in -1 tells the constructor to ignore the null token passed here and
            // use the default. The final null fills the marker parameter.
            constructor.newInstance(
                deviceId ?: throw Util.missingProperty("deviceId", "device_id", reader),
                token,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PushRequest?) {
        if (value_ == null) {
            // There is no JSON form for a null PushRequest here, so wrapping with nullSafe() is
            // the way to write one.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("device_id")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("test_id")
        stringNullableAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PushRequest)"
}

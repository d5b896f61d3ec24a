/*
 * Converts a JSON object with the keys colors, startPoint and endPoint to and from
 * StyleGradientColorResponse through Moshi. Reading makes one pass over the object, matches each
 * key by its index in options, and hands each value to a list adapter or a shared string adapter.
 * All three fields are required and non-null in both directions.
 */
package com.seldevel.data.remote.seldevel.response.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class StyleGradientColorResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StyleGradientColorResponse>() {
  /**
   * The order here fixes the indices 0, 1 and 2 that fromJson matches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("colors", "startPoint", "endPoint")

  private val listOfStyleColorResponseAdapter: JsonAdapter<List<StyleColorResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StyleColorResponse::class.java),
      emptySet(), "colors")

  /**
   * This one adapter reads and writes both startPoint and endPoint.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "startPoint")

  override fun fromJson(reader: JsonReader): StyleGradientColorResponse {
    var colors: List<StyleColorResponse>? = null
    var startPoint: String? = null
    var endPoint: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here instead of leaving the field unset.
        0 -> colors = listOfStyleColorResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "colors", "colors", reader)
        1 -> startPoint = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startPoint",
            "startPoint", reader)
        2 -> endPoint = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endPoint",
            "endPoint", reader)
        -1 -> {
          // selectName gives -1 for unknown keys, so both the name and the value must be skipped
          // to keep the reader aligned.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key leaves its local null, so {"colors":[],"startPoint":"a"} fails on endPoint.
    // For a repeated key, the last value wins.
    return StyleGradientColorResponse(
        colors = colors ?: throw Util.missingProperty("colors", "colors", reader),
        startPoint = startPoint ?: throw Util.missingProperty("startPoint", "startPoint", reader),
        endPoint = endPoint ?: throw Util.missingProperty("endPoint", "endPoint", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: StyleGradientColorResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("colors")
    listOfStyleColorResponseAdapter.toJson(writer, value_.colors)
    writer.name("startPoint")
    stringAdapter.toJson(writer, value_.startPoint)
    writer.name("endPoint")
    stringAdapter.toJson(writer, value_.endPoint)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("StyleGradientColorResponse").append(')') }
}

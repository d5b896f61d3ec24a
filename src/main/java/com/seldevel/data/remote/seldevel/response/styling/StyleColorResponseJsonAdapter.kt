/*
 * Moshi adapter mapping StyleColorResponse to and from a JSON object with light and dark keys.
 * fromJson takes the keys in any order, skips unknown ones and requires a non-null light; toJson
 * writes light, then dark.
 */
package com.seldevel.data.remote.seldevel.response.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class StyleColorResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StyleColorResponse>() {
  /**
   * The key order sets the indexes selectName returns: 0 for light, 1 for dark and -1 for any
   * other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("light", "dark")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "light")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "dark")

  override fun fromJson(reader: JsonReader): StyleColorResponse {
    var light: String? = null
    var dark: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null light throws here. A missing light throws only after the whole object
        // is read, as with {"dark":"x"}.
        0 -> light = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("light", "light",
            reader)
        // A repeated key overwrites the earlier value; a null dark and an absent one both give
        // null.
        1 -> dark = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StyleColorResponse(
        light = light ?: throw Util.missingProperty("light", "light", reader),
        dark = dark
    )
  }

  override fun toJson(writer: JsonWriter, value_: StyleColorResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("light")
    stringAdapter.toJson(writer, value_.light)
    writer.name("dark")
    // A null dark is written or dropped according to the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.dark)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("StyleColorResponse").append(')') }
}

package app.json

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** Typed reads of JSON values that may be missing or of another kind. */
object JsonUtils {
    /** The value as a JSON object, or null when it is no object. */
    @JvmStatic
    fun toJsonObjectOrNull(element: JsonElement): JsonObject? = if (element.isJsonObject) element.asJsonObject else null

    /** The value as a flag, or null when it is no boolean. */
    @JvmStatic
    fun toBooleanOrNull(element: JsonElement): Boolean? =
        if (element.isJsonPrimitive && element.asJsonPrimitive.isBoolean) element.asBoolean else null
}

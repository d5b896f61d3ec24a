package app.network.adapter

import com.google.gson.JsonElement

/**
 * The status an "operation" entry of a JSON update tells: the entry itself when it is a string,
 * else its "status" member; an entry that tells none is a "miss".
 */
object JsonStatusExtractor {
    @JvmStatic
    fun extract(operation: JsonElement): String = when {
        operation.isJsonPrimitive -> operation.asString
        operation.isJsonObject && operation.asJsonObject.get("status")?.isJsonPrimitive == true ->
            operation.asJsonObject.get("status").asString
        else -> "miss"
    }
}

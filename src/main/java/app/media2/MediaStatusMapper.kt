package app.media2

import app.network.adapter.JsonStatusExtractor
import com.google.gson.JsonObject

/**
 * Sets the "status" property of a media update from its "operation" entry;
 * the fallback variant always marks it as "miss".
 */
internal class MediaStatusMapper private constructor(
    private val kind: Int,
) : (JsonObject) -> JsonObject {
    /**
     * Mutates and returns the same JsonObject rather than a copy; an input without "operation"
     * comes back unchanged.
     */
    override fun invoke(json: JsonObject): JsonObject {
        when (kind) {
            0, 1 -> {
                val op = json.get("operation")
                if (op != null) {
                    json.addProperty("status", JsonStatusExtractor.extract(op))
                }
            }
            else -> {
                // The extractor still runs on this path, but its result is discarded and "miss" is
                // written instead.
                val op = json.get("operation")
                if (op != null) {
                    JsonStatusExtractor.extract(op)
                    json.addProperty("status", "miss")
                }
            }
        }
        return json
    }
    /**
     * Kinds 0 and 1 behave identically.
     */
    companion object {
        val operationMapper = MediaStatusMapper(0)
        val statusMapper = MediaStatusMapper(1)
        val fallbackMapper = MediaStatusMapper(2)
    }
}

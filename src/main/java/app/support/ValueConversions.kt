/*
 * Parses stored text into a JSON object leniently and maps missing numbers to zero.
 */
package app.support

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** Conversions of stored values that may be missing or malformed. */
object ValueConversions {
    /** The JSON object [text] holds, or null when it is empty, not JSON or not an object. */
    @JvmStatic
    fun parseJsonObject(text: String?): JsonObject? {
        // Null, empty and blank text return null without calling the parser.
        if (text.isNullOrBlank()) return null
        return try {
            // Valid JSON that is not an object, such as "[1]" or "5", gives null through takeIf.
            JsonParser.parseString(text).takeIf { it.isJsonObject }?.asJsonObject
        } catch (e: RuntimeException) {
            // Gson reports malformed text with a RuntimeException, which becomes null here.
            null
        }
    }

    /**
     * A missing number counts as 0.
     */
    @JvmStatic
    fun orZero(value: Int?): Int = value ?: 0

    /** The number [value] holds, or 0. */
    @JvmStatic
    fun toLongOrZero(value: String?): Long = StringUtils.toLongOrZero(value)
}

/** The member of this object under [memberName], or null (JsonObject.get under its shrunk name). */
fun JsonObject.w(memberName: String): JsonElement? = get(memberName)

/** Whether the number is given and greater than other. */
fun isGreaterThan(value: Int?, other: Int): Boolean = value != null && value > other

/** Whether the text is given and not empty. */
fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

/** The number, or 0 for null. */
fun valueOrZero(value: Int?): Int = value ?: 0

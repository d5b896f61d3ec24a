package parseutil

import json.JsonValue

/** Small parsing helpers. */
object ParseUtils {
    /** Whether a font family name is empty or only spaces. */
    @JvmStatic
    fun isBlankName(name: String?): Boolean = name == null || name.isBlank()

    /** The selector of a compound audience: the JSON as it was given (a map), or null for none. */
    @JvmStatic
    fun parseCompoundSelector(value: JsonValue): JsonValue? = if (value.isNull) null else value
}

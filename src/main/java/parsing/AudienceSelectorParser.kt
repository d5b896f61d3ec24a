package parsing

import json.JsonValue

/** Reads audience selectors. */
object AudienceSelectorParser {
    /** The selector's map, or null when none is given. */
    @JvmStatic
    fun parse(value: JsonValue): json.JsonMap? = if (value.isNull) null else value.optMap()
}

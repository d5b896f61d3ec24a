/*
 * The contract for parsing one stored field; it may throw JsonException.
 */
package records

import json.JsonException

/** Turns one stored field of a record ([type], the record's [map], the stored text) into its value. */
interface RecordParser {
    @Throws(JsonException::class)
    fun parseField(i: Int, map: LinkedHashMap<*, *>, s: String?): Any?
}

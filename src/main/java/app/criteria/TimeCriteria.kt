package app.criteria

import json.JsonConvertible
import json.JsonValue
import app.util.ObjHelper

data class TimeCriteria(
    val start:  Long?,
    val end: Long?
): JsonConvertible {

    /**
     * Null bounds are kept as entries in the map, each paired with its timestamp key.
     */
    override fun toJsonValue(): JsonValue {
       return JsonValue.wrap(ObjHelper.mapOfPairs(
           "start_timestamp" to start,
           "end_timestamp" to end))
    }


    // A missing bound leaves that side of the range open.
    fun isActiveAt(now: Long): Boolean =
        (start == null || start <= now) &&
                (end == null || end >= now)
}

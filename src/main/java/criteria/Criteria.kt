/*
 * As a fun interface, a lambda over payload and value can implement it.
 */
package criteria

import json.JsonPayload

/** Decides from the payload and a stored value whether a schedule may run. */
fun interface Criteria {
    fun matches(json: JsonPayload?, value: Any?): Boolean
}

/*
 * toString lists the entries in the map's order, e.g. LogDebugRequest(type=x, n=1).
 */
package app.debug

/** A request to write a note to the widget's debug log: the note's values, as a DebugInfo holds them. */
class LogDebugRequest(val values: Map<String, Any?>) {
    override fun toString(): String = values.entries.joinToString(", ", "LogDebugRequest(", ")") { "${it.key}=${it.value}" }
}

/*
 * toString lists the entries in the map's order, e.g. DebugInfo(type=x, n=1).
 */
package app.debug

/** A note for the widget's debug log: what happened ("type") and the values that go with it. */
open class DebugInfo(val values: Map<String, Any?>) {
    override fun toString(): String = values.entries.joinToString(", ", "DebugInfo(", ")") { "${it.key}=${it.value}" }
}

/*
 * values is a synchronized list, so record may be called from several threads at once; the list
 * itself is exposed to readers.
 */
package app.runtime

/** Records the [values] a group produced, in order. */
class ValueGroupHolder {
    @JvmField
    val values: MutableList<Any?> = java.util.Collections.synchronizedList(ArrayList())

    fun record(value: Any?) {
        values.add(value)
    }
}

/*
 * Forwards values by mode: mode 0 passes only values equal to key, modes 1 and 2 pass only values
 * unequal to it, and any other mode looks key up in a map.
 */
package app.flow

import streams.Collector

/**
 * Collector that filters or maps values, depending on [switch], before passing them to [upstream].
 */
class SwitchCollector(
    val upstream: Collector,
    val key: String,
    val `switch`: Int,
) : Collector {

    override suspend fun emit(value: Any?) {
        when (`switch`) {
            0 -> if (value == key) {
                upstream.emit(value)
            }
            1 -> if (value != key) {
                upstream.emit(value)
            }
            2 -> if (value != key) {
                upstream.emit(value)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val envelope = value as HashMap<Any, Any?>
                // A missing or null entry becomes an empty list, so in this mode upstream always
                // receives a list.
                upstream.emit((envelope[key] as List<*>?) ?: emptyList<Any?>())
            }
        }
    }
}

/*
 * Always gives a fresh Bundle or throws IllegalArgumentException, and it checks the kind before it
 * looks at the item.
 */
package app.text

import android.os.Bundle

/**
 * Turns one item into a Bundle. kind 3 takes an item that is a Bundle (copied) or a map (each
 * entry under its key as a string); other kinds and items are refused.
 */
class BundleConverter(val kind: Int) {
    fun apply(item: Any?): Any {
        // A wrong kind fails here even when the item is a Bundle or a map.
        require(kind == 3) { "Unknown conversion kind $kind" }
        return when (item) {
            is Bundle -> Bundle(item)
            is Map<*, *> -> Bundle().apply {
                // Keys and values are written as strings: a null value becomes a null entry and a
                // null key becomes "null".
                item.forEach { (key, value) -> putString(key.toString(), value?.toString()) }
            }
            else -> throw IllegalArgumentException("Cannot make a Bundle of $item")
        }
    }
}

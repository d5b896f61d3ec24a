/*
 * Extends ResultHolder with the dropdown's selected and unselected displays; value exposes the
 * inherited result.
 */
package model

import results.ResultHolder

/**
 * An entry of a dropdown: its value (the text handed back when it is picked) and what it shows
 * while selected ([first]) or not ([second]).
 */
class ItemHolder(value: String, @JvmField val first: Any?, @JvmField val second: Any?) : ResultHolder(value) {
    val value: String get() = result
}

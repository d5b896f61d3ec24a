/*
 * Wraps one packed font size; equality and hashing use only that long.
 */
package text

/**
 * A text's style: its [fontSize] packed as a text unit (the unit's bits in the high word, the
 * value's float bits in the low). [style] is the style itself, as readers reach it.
 */
data class TextStyleHolder(val fontSize: Long) {
    val style: TextStyleHolder get() = this
}

/*
 * A plain interface, not a fun interface, so a Kotlin lambda cannot be converted to it.
 */
package app.toggle

/** Told when a button of a group of toggle buttons (by its id) is checked or unchecked. */
interface ButtonCheckedListener {
    fun onButtonChecked(checkedId: Int, isChecked: Boolean)
}

/*
 * Holds vertical and horizontal alignment, both centred by default, plus a rounding flag.
 */
package app.effects

data class PointerAlignment(
    val verticalAlignment: VerticalAlignment = VerticalAlignment.CENTER,
    val horizontalAlignment: HorizontalAlignment = HorizontalAlignment.CENTER,
    val ignoreRounding: Boolean = false
)
